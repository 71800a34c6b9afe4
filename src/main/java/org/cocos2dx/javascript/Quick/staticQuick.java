/*
 * Static front the game calls: it holds one MyQuickSDK made by init and forwards each call to it.
 * Until init runs, every other method does nothing, since each checks the instance first.
 * initformInfo forwards at most once, guarded by isInitSDK. setGameRoleInfo and payCenter take a
 * single JSON string, read each key that is present and not JSON null, keep defaults for the rest
 * and pass the values on as typed arguments.
 */
package org.cocos2dx.javascript.Quick;

import org.json.JSONException;
import org.json.JSONObject;

public class staticQuick {
    /**
     * Created by init and never cleared; null means init has not run, and every forwarding method
     * checks it.
     */
    private static MyQuickSDK QcSDK;
    /**
     * Set before the first forward, so later calls never register the SDK notifiers a second time,
     * even if that first init failed.
     */
    private static Boolean isInitSDK=false;
    public staticQuick() {

    }

    /**
     * Creates the instance only when none exists, so repeated calls keep the same one.
     */
    public static void init() {
        if (QcSDK == null) {
            QcSDK = new MyQuickSDK();
        }
    }

    /**
     * A call before init neither forwards nor sets the flag, so it can be repeated once init has
     * run.
     */
    public static void initformInfo() {
        if (QcSDK != null) {
            if(!isInitSDK){
                isInitSDK=true;
                QcSDK.initformInfo();
            }
        }
    }

    /**
     * Reads countryId, countryName, id, name, level, vip, treats, guildName, isFirst and time;
     * absent or JSON-null keys keep "" or, for isFirst, false.
     */
    public static void setGameRoleInfo(String JsonData) {

        if (QcSDK != null) {
            String countryId = "";
            String countryName = "";
            String roleId = "";
            String roleName = "";
            String level = "";
            String viplevel = "";
            String treats = "";
            String guildName = "";
            Boolean isfirst=false;
            String createRoleTime="";
            // Keys are read in order, so the first failing read stops the rest. For example,
            // "isFirst":"yes" makes getBoolean throw, leaving time at "" while earlier fields keep
            // their values. Text that is not JSON leaves every default.
            try {

                JSONObject jsonResult = new JSONObject(JsonData);
                if(!jsonResult.isNull("countryId"))
                    countryId = jsonResult.getString("countryId");
                if(!jsonResult.isNull("countryName"))
                    countryName = jsonResult.getString("countryName");
                if(!jsonResult.isNull("id"))
                    roleId = jsonResult.getString("id");
                if(!jsonResult.isNull("name"))
                    roleName = jsonResult.getString("name");
                if(!jsonResult.isNull("level"))
                    level = jsonResult.getString("level");
                if(!jsonResult.isNull("vip"))
                    viplevel = jsonResult.getString("vip");
                if(!jsonResult.isNull("treats"))
                    treats = jsonResult.getString("treats");
                if(!jsonResult.isNull("guildName"))
                    guildName = jsonResult.getString("guildName");
                if(!jsonResult.isNull("isFirst"))
                    isfirst = jsonResult.getBoolean("isFirst");
                if(!jsonResult.isNull("time"))
                    createRoleTime = jsonResult.getString("time");
            } catch (JSONException e) {

            }

            // Reached even after a parse error, so the SDK then gets whatever defaults remain.
            QcSDK.setGameRoleInfo(countryId,countryName,roleId,roleName,level,viplevel,treats,guildName,isfirst,createRoleTime);
        }
    }


    public static void setScreenAndStatus(int type) {
        if (QcSDK != null) {
            QcSDK.setScreenAndStatus(type);
        }
    }

    public static void login(boolean isAlertLogin, boolean ifIgnoreAtoLogin) {

        if (QcSDK != null) {
            QcSDK.login(isAlertLogin,ifIgnoreAtoLogin);
        }
    }

    public static void SetDebugMode(boolean isDebug) {
        if (QcSDK != null) {
            QcSDK.SetDebugMode(isDebug);
        }
    }

    public static void loginOut() {
        if (QcSDK != null) {
            QcSDK.loginOut();
        }
    }

    public static void reLogin() {
        if (QcSDK == null) {

        }
    }

    public static void cleanAccessToken() {
        if (QcSDK != null) {
            QcSDK.cleanAccessToken();
        }
    }

    /**
     * Reads productName, productDes, price, blance, level, party, roleName, serverName, extInfo,
     * ServerID, orderId, count, vip and roleId; defaults are "" for text, 0.0 for price, 1 for
     * level and 0 for count.
     */
    public static void payCenter(String JsonData) {

        if (QcSDK != null) {
            String productName = "";
            String productDes = "";
            Double price = 0.0;
            String blance = "";
            int level = 1;
            String party = "";
            String roleName = "";
            String serverName = "";
            String extInfo = "";
            String ServerID = "";
            String orderId = "";
            int count = 0;
            String vip = "";
            String roleId = "";

            // As in setGameRoleInfo, one bad value stops reading: e.g. "count":"two" makes getInt
            // throw, so count stays 0 and vip and roleId stay "", while earlier keys are kept.
            try {
                JSONObject jsonResult = new JSONObject(JsonData);
                if(!jsonResult.isNull("productName"))
                    productName = jsonResult.getString("productName");
                if(!jsonResult.isNull("productDes"))
                productDes = jsonResult.getString("productDes");
                if(!jsonResult.isNull("price"))
                price = jsonResult.getDouble("price");
                if(!jsonResult.isNull("blance"))
                blance = jsonResult.getString("blance");
                if(!jsonResult.isNull("level"))
                level = jsonResult.getInt("level");
                if(!jsonResult.isNull("party"))
                party= jsonResult.getString("party");
                if(!jsonResult.isNull("roleName"))
                roleName = jsonResult.getString("roleName");
                if(!jsonResult.isNull("serverName"))
                serverName = jsonResult.getString("serverName");
                if(!jsonResult.isNull("extInfo"))
                extInfo = jsonResult.getString("extInfo");
                if(!jsonResult.isNull("ServerID"))
                ServerID = jsonResult.getString("ServerID");
                if(!jsonResult.isNull("orderId"))
                orderId = jsonResult.getString("orderId");
                if(!jsonResult.isNull("count"))
                count = jsonResult.getInt("count");
                if(!jsonResult.isNull("vip"))
                vip = jsonResult.getString("vip");
                if(!jsonResult.isNull("roleId"))
                roleId = jsonResult.getString("roleId");
            } catch (JSONException e) {

            }

            // Called even after a parse error; price is unboxed from Double to the double
            // parameter.
            QcSDK.payCenter(productName,productDes,price,blance,vip,level,party,roleId,roleName,serverName,extInfo,ServerID,orderId,count);

        }
    }

    public static void viewFloatMenu(int position,boolean isShake) {
        if (QcSDK != null) {
            QcSDK.viewFloatMenu(position,isShake);
        }
    }

    public static void closeFloatMenu() {
        if (QcSDK != null) {
            QcSDK.closeFloatMenu();
        }
    }

    public static void shareToSNS(String title,String caption,String description,String link,String pictureUrl) {
        if (QcSDK != null) {
            QcSDK.shareToSNS(title,caption,description,link,pictureUrl);
        }
    }

    /**
     * The text goes unchanged to MyQuickSDK.shareToLine, which opens it as a URI.
     */
    public static void shareToLine(String text) {
        if (QcSDK != null) {
            QcSDK.shareToLine(text);
        }
    }

    public static void onResume() {
        if (QcSDK != null) {
            QcSDK.onResume();
        }
    }

    public static void onPause() {
        if (QcSDK != null) {
            QcSDK.onPause();
        }
    }

    public static void onDestroy() {
        if (QcSDK != null) {
            QcSDK.onDestroy();
        }
    }

    /**
     * This and the remaining methods forward their arguments unchanged and do nothing before init.
     */
    public static void backToGame(){
        if (QcSDK != null) {
            QcSDK.backToGame();
        }
    }

    public static void cancellogin(){
        if (QcSDK != null) {
            QcSDK.cancellogin();
        }
    }

    public static void exitGameCancel(){
        if (QcSDK != null) {
            QcSDK.exitGameCancel();
        }
    }

    public static void exitGameFinish(){
        if (QcSDK != null) {
            QcSDK.exitGameFinish();
        }
    }

    /**
     * The arguments pass through as given; MyQuickSDK quotes the strings into the login event.
     */
    public static void loginFinish(Boolean result, String passId, String name, String token){
        if (QcSDK != null) {
            QcSDK.loginFinish(result, passId, name, token);
        }
    }

    public static void loginOutFinish(){
        if (QcSDK != null) {
            QcSDK.loginOutFinish();
        }
    }

    public static void payFinish(){
        if (QcSDK != null) {
            QcSDK.payFinish();
        }
    }

    public static void paySuccess(){
        if (QcSDK != null) {
            QcSDK.paySuccess();
        }
    }

    public static void shareFinish(int code,String postId){
        if (QcSDK != null) {
            QcSDK.shareFinish(code,postId);
        }
    }

    public static void versionReqFinish(){
        if (QcSDK != null) {
            QcSDK.versionReqFinish();
        }
    }

    public static void webviewFinish(){
        if (QcSDK != null) {
            QcSDK.webviewFinish();
        }
    }

    public static void setCompletedTutorial(){
        if (QcSDK != null) {
            QcSDK.setCompletedTutorial();
        }
    }

    public static void setCompletedRegistration(){
        if (QcSDK != null) {
            QcSDK.setCompletedRegistration();
        }
    }


}
