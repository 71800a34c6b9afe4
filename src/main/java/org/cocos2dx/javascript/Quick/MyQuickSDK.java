/*
 * Connects the game's script layer to the QuickSDK channel SDK on Android. Requests from the game,
 * for example through staticQuick, are posted to the UI thread of the activity from
 * SDKManager.getContext() and passed to the Sdk, User or Payment singletons. initformInfo
 * registers notifiers. Their callbacks, like the *Finish methods, turn SDK results into script
 * expression strings handed to SDKManager.dispatchEvent. Results of login, logout, account switch,
 * pay and exit reach the game only through those notifiers, so initformInfo has to run before the
 * requests that produce them.
 */
package org.cocos2dx.javascript.Quick;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.cocos2dx.javascript.SDKManager;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no instance fields; every method works on the activity from SDKManager and on SDK
 * singletons, so any number of instances behave the same.
 */
public class MyQuickSDK  {
public static Boolean isLoding=false;


    /**
     * Does all its work inside one UI-thread task. The SDK is initialized with the product code
     * and key and given onCreate for the activity. Then one notifier is registered for each of
     * init, login, logout, account switch, pay and exit. Because the task is posted, the method
     * returns before any of this has happened.
     */
    public void initformInfo(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                //1.初始化上下文
                Sdk.getInstance().init(SDKManager.getContext(), "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
                //2.调用onCreate方法
                Sdk.getInstance().onCreate(SDKManager.getContext());

                // Both init outcomes are left empty, so the game is not told whether init worked.
                QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
                    /**
                     * 初始化成功
                     */
                    @Override
                    public void onSuccess() {
                    }

                    /**
                     * 初始化失败
                     * @param msg 错误信息
                     * @param trace 堆栈
                     */
                    @Override
                    public void onFailed(String msg, String trace) {
                    }
                });

                // On success the user's UID, token and channel token go into a JSON object that is
                // spliced as an object literal into a call. For example, UID 42, token t and
                // channel token c give
                // bs.SDKManager.getInstance().onLoginEvent({"result":true,"UID":"42","Token":"t","ChannelToken":"c"}).
                QuickSDK.getInstance().setLoginNotifier( new LoginNotifier() {
                    /**
                     * 登录成功
                     * @param userInfo 用户信息
                     */
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        String uid = userInfo.getUID();
                        String token = userInfo.getToken();
                        String channelToken = userInfo.getChannelToken();

                        String jsonString = "";
                        // JSONObject.toString quotes and escapes each string value, so quotes
                        // inside user data are escaped before the text is inserted into the
                        // script.
                        try {
                            JSONObject json = new JSONObject();
                            json.put("result", true);
                            json.put("UID", uid);
                            json.put("Token", token);
                            json.put("ChannelToken", channelToken);
                            jsonString = json.toString();

                            String sUrl = "bs.SDKManager.getInstance().onLoginEvent(" + jsonString + ")";

                            SDKManager.dispatchEvent(sUrl);

                        } catch (JSONException e) {
                            // If building the JSON fails, the stack trace is printed and no login
                            // event is dispatched.
                            e.printStackTrace();
                        }

                    }

                    /**
                     * 登录取消
                     */
                    @Override
                    public void onCancel() {
                        // Cancel and failure both reopen the SDK login right away, so the game
                        // only ever sees the success path from this notifier.
                        User.getInstance().login(SDKManager.getContext());

                    }

                    /**
                     * 登录失败
                     * @param msg 错误消息
                     * @param trace 堆栈
                     */
                    @Override
                    public void onFailed(String msg, String trace) {
                        User.getInstance().login(SDKManager.getContext());
                    }
                });

                // Logout success goes through loginOutFinish, which shows a toast and calls
                // onLoginOutEvent with no argument; a failed logout reopens the login screen.
                QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

                    /**
                     * 注销成功
                     */
                    @Override
                    public void onSuccess() {
                        loginOutFinish();
                    }

                    /**
                     * 注销失败
                     * @param msg 错误消息
                     * @param trace 堆栈
                     */
                    @Override
                    public void onFailed(String msg, String trace) {
                        User.getInstance().login(SDKManager.getContext());
                    }
                });

                // A successful switch builds the same payload as login but passes it to
                // onLoginOutEvent, so the game's logout handler is called with the new account's
                // UID and tokens; cancel and failure reopen login.
                QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
                    /**
                     * 切换账号成功
                     */
                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        String uid = userInfo.getUID();
                        String token = userInfo.getToken();
                        String channelToken = userInfo.getChannelToken();

                        String jsonString = "";
                        try {
                            JSONObject json = new JSONObject();
                            json.put("result", true);
                            json.put("UID", uid);
                            json.put("Token", token);
                            json.put("ChannelToken", channelToken);
                            jsonString = json.toString();

                            // Compare loginOutFinish, which calls the same handler with no
                            // argument; the handler is reached both with and without a payload.
                            String sUrl = "bs.SDKManager.getInstance().onLoginOutEvent(" + jsonString + ")";

                            SDKManager.dispatchEvent(sUrl);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    /**
                     * 切换账号取消
                     */
                    @Override
                    public void onCancel() {
                        User.getInstance().login(SDKManager.getContext());

                    }

                    /**
                     * 切换账号失败
                     *
                     * @param msg 错误消息
                     * @param trace 堆栈
                     */
                    @Override
                    public void onFailed(String msg, String trace) {
                        User.getInstance().login(SDKManager.getContext());

                    }
                });

                // Only paySuccess and payFinish reach the game, and neither carries the SDK order
                // ID, the game's order ID or the extras; cancel and failure both become payFinish.
                QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

                    /**
                     * 支付成功
                     * @param sdkOrderID SDK订单ID
                     * @param cpOrderID  游戏开发商订单ID
                     * @param extrasParams 支付的额外参数
                     */
                    @Override
                    public void onSuccess(String sdkOrderID, String cpOrderID,
                                          String extrasParams) {
                        paySuccess();
                    }

                    /**
                     * 支付取消
                     * @param cpOrderID 游戏开发商订单ID
                     */
                    @Override
                    public void onCancel(String cpOrderID) {
                        payFinish();
                    }

                    /**
                     * 支付失败
                     * @param cpOrderID 游戏开发商订单ID
                     * @param msg 错误消息
                     * @param trace 堆栈
                     */
                    @Override
                    public void onFailed(String cpOrderID, String msg, String trace) {
                        payFinish();
                    }
                });

                // On a successful exit the game is sent cc.director.end(), the Cocos call that
                // ends the director loop; an exit failure does nothing.
                QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
                    /**
                     * 退出游戏成功
                     */
                    @Override
                    public void onSuccess() {
                        String sUrl = "cc.director.end()";
                        SDKManager.dispatchEvent(sUrl);
                    }

                    /**
                     * 退出游戏失败
                     * @param msg 错误消息
                     * @param trace 堆栈
                     */
                    @Override
                    public void onFailed(String msg, String trace) {
                    }
                });
            }
        });
    }

    /**
     * Copies the caller's values into a fresh GameRoleInfo on the UI thread and reports it with
     * isfirst; the parameters are final so the task can capture them.
     */
    public void setGameRoleInfo(final String countryId, final String countryName, final String roleId, final String roleName, final String level,
               final String viplevel, final String treats, final String guildName, final boolean isfirst, final String createRoleTime){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                Log.d("zq jave createRoleTime 创角时间",createRoleTime);
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    // The country values become the server ID and name, and treats becomes the
                    // game balance.
                    gameRoleInfo.setServerID(countryId);
                    gameRoleInfo.setServerName(countryName);
                    gameRoleInfo.setGameRoleName(roleName);
                    gameRoleInfo.setGameRoleID(roleId);
                    gameRoleInfo.setGameUserLevel(level);
                    gameRoleInfo.setVipLevel(viplevel);
                    gameRoleInfo.setGameBalance(treats);
                    gameRoleInfo.setPartyName(guildName);
                    gameRoleInfo.setRoleCreateTime(createRoleTime);
                    User.getInstance().setGameRoleInfo(SDKManager.getContext(), gameRoleInfo, isfirst);
            }
        });

    }

    public void setScreenAndStatus(final int type){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
            }
        });

    }

    /**
     * Only opens the SDK login; the outcome comes back through the LoginNotifier from
     * initformInfo, not from this call.
     */
    public void login(final Boolean isAlertLogin, final Boolean ifIgnoreAtoLogin){
        SDKManager.getContext().runOnUiThread(new Runnable() {
			public void run() {
				User.getInstance().login(SDKManager.getContext());
			}
    	});
    }

    /**
     * Asks the SDK to log out; the LogoutNotifier then calls loginOutFinish or, on failure,
     * reopens login.
     */
    public void loginOut(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                User.getInstance().logout(SDKManager.getContext());
            }
        });

    }

    public void SetDebugMode(final boolean isDebug){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {

            }
        });

    }

    public void cleanAccessToken(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
            }
        });

    }

    /**
     * Builds the role and order records for a purchase and starts payment on the UI thread; the
     * result arrives through the PayNotifier. The role fields match setGameRoleInfo except level,
     * which arrives as an int and is turned into a string, and no create time is set.
     */
    public void payCenter(final String productName, final String productDes, final double price, final String blance, final String vip,
              final int level, final String party, final String roleId, final String roleName, final String serverName, final String extInfo,
              final String ServerID, final String orderId, final int count){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                GameRoleInfo gameRoleInfo = new GameRoleInfo();
                gameRoleInfo.setServerID(ServerID);
                gameRoleInfo.setServerName(serverName);
                gameRoleInfo.setGameRoleName(roleName);
                gameRoleInfo.setGameRoleID(roleId);
                gameRoleInfo.setGameUserLevel(Integer.toString(level));
                gameRoleInfo.setVipLevel(vip);
                gameRoleInfo.setGameBalance(blance);
                gameRoleInfo.setPartyName(party);

                OrderInfo orderInfo = new OrderInfo();
                // The game's order ID is extInfo followed by the current time in milliseconds, so
                // two purchases with the same extInfo differ unless made in the same millisecond;
                // e.g. extInfo r7 at 123 ms gives r7123.
                orderInfo.setCpOrderID(extInfo+System.currentTimeMillis());
                orderInfo.setGoodsName(productName);
                orderInfo.setCount(count);
                orderInfo.setAmount(price);
                // orderId is used as the goods ID, while extInfo serves as both the order ID
                // prefix and the extra parameters.
                orderInfo.setGoodsID(orderId);
                orderInfo.setExtrasParams(extInfo);

                Payment.getInstance().pay(SDKManager.getContext(), orderInfo, gameRoleInfo);
            }
        });


    }

    public void viewFloatMenu(final int position, final boolean isShake){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
            }
        });

    }

    public void closeFloatMenu(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
            }
        });

    }

    public void shareToSNS(final String title, final String caption, final String description, final String link, final String pictureUrl){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
            }
        });

    }

    /**
     * Opens text as a URI with ACTION_VIEW. If no installed app handles it, nothing opens.
     */
    public void shareToLine(final String text){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                if (SDKManager.getContext() != null) {
				    Intent intent = new Intent();
                   intent.setAction(Intent.ACTION_VIEW);
                   // Uri.parse does not check its input, so any text becomes the intent data, and
                   // what opens depends on its scheme, such as a web link going to a browser.
                   Uri content_url = Uri.parse(text);
                   intent.setData(content_url);
                   try {
                       // The catch keeps a URI with no handling app from throwing out of the
                       // UI-thread task.
                       SDKManager.getContext().startActivity(intent);
                   } catch (ActivityNotFoundException e) {
                       e.printStackTrace();
                   }
				   }
            }
        });
    }

    public void setCompletedTutorial() {

    }

    public void setCompletedRegistration() {

    }

    public void onResume(){

    }

    public void onPause(){

    }

    public void onDestroy(){

    }

    /**
     * Sends the game a fixed call with no arguments; this and the other cancel and *Finish methods
     * below build their script text inside the task and expect nothing back.
     */
    public void backToGame(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                String sUrl = "bs.SDKManager.getInstance().backToGame()";

                SDKManager.dispatchEvent(sUrl);
            }
        });

    }

    public void cancellogin(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                String sUrl = "bs.SDKManager.getInstance().cancellogin()";

                SDKManager.dispatchEvent(sUrl);
            }
        });

    }

    public void exitGameCancel(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {

            }
        });

    }

    public void exitGameFinish(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {

            }
        });

    }

    /**
     * The payload's result is always the string "true", whereas the LoginNotifier sends the
     * boolean true. Its keys are passId, name and token rather than UID, Token and ChannelToken,
     * so onLoginEvent gets two payload shapes; e.g. name a"b is inserted as "a\"b".
     */
    public void loginFinish(final Boolean result, final String passId, final String name, final String token){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {

                // values are quoted as JS string literals before being evaluated
                String sUrl = "bs.SDKManager.getInstance().onLoginEvent({\"result\":\"true\",\"passId\":" + JSONObject.quote(passId) +",\"name\":" + JSONObject.quote(name) +",\"token\":"+JSONObject.quote(token)+"});";


                SDKManager.dispatchEvent(sUrl);
            }
        });


    }

    public void canclelogin(){

    }

    /**
     * Runs from the LogoutNotifier or from a direct call, shows a long toast, then calls
     * onLoginOutEvent with no payload. Posting to the UI thread gives the toast the looper thread
     * it needs even when called from another thread.
     */
    public void loginOutFinish(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(SDKManager.getContext(), "注销成功", Toast.LENGTH_LONG).show();
                String sUrl = "bs.SDKManager.getInstance().onLoginOutEvent()";

                SDKManager.dispatchEvent(sUrl);
            }
        });

    }

    /**
     * Sent for both cancelled and failed payments, so the game handles them alike.
     */
    public void payFinish(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                String sUrl = "bs.SDKManager.getInstance().payFinish()";

                SDKManager.dispatchEvent(sUrl);
            }
        });

    }

    /**
     * Sent on payment success; no order data goes with it.
     */
    public void paySuccess(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                String sUrl = "bs.SDKManager.getInstance().paySuccess()";

                SDKManager.dispatchEvent(sUrl);
            }
        });

    }

    public void shareFinish(final int code, final String postId){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {

                // code is put in quotes as a string while postId is escaped with JSONObject.quote;
                // e.g. code 1 and postId p9 give shareFinish({"code":"1","postId":"p9"});.
                String sUrl = "bs.SDKManager.getInstance().shareFinish({\"code\":\"" + code +"\",\"postId\":" + JSONObject.quote(postId) +"});";
                SDKManager.dispatchEvent(sUrl);

                if(code == 1){
                }
            }
        });

    }

    public void versionReqFinish(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                String sUrl = "bs.SDKManager.getInstance().versionReqFinish()";

                SDKManager.dispatchEvent(sUrl);
            }
        });

    }

    public void webviewFinish(){
        SDKManager.getContext().runOnUiThread(new Runnable() {
            public void run() {
                String sUrl = "bs.SDKManager.getInstance().webviewFinish()";

                SDKManager.dispatchEvent(sUrl);
            }
        });

    }
}
