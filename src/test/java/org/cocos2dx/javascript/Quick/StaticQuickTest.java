/*
 * Robolectric tests of staticQuick, the bridge between the script and the SDK. Each test resets
 * the bridge's statics and runs init and initformInfo again. Results are read from the lines the
 * engine bridge logs, each starting with EVENT, and from the SDK's User and Payment singletons.
 */
package org.cocos2dx.javascript.Quick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.javascript.AppActivityTest;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.joor.Reflect;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StaticQuickTest extends AppActivityTest {
    /**
     * Every line the bridge evaluates, apart from the exit call, starts with this prefix.
     */
    private static final String EVENT = "bs.SDKManager.getInstance().";

    /** The bridge keeps its state in statics, which outlive a test: each test starts it anew. */
    @Before
    public void initBridge() {
        // Clears the statics so that init registers the notifiers again in this test.
        Reflect.onClass(staticQuick.class).set("QcSDK", null).set("isInitSDK", false);
        staticQuick.init();
        staticQuick.initformInfo();
        // An unpaid flag makes payCenter end in payFinish() unless a test sets it.
        Payment.getInstance().setPaid(false);
    }

    private static List<String> engine() {
        List<String> lines = new ArrayList<String>();
        // Collects, oldest first, what the bridge logged under its tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static String last() {
        List<String> lines = engine();
        return lines.get(lines.size() - 1);
    }

    private static JSONObject argument(String line, String event) throws Exception {
        assertTrue(line, line.startsWith(EVENT + event + "({"));
        // Skips the prefix, the event name and "(" and ends before the last ")", leaving the JSON
        // object text. A trailing ";" falls after that ")" and is dropped.
        return new JSONObject(line.substring((EVENT + event).length() + 1, line.lastIndexOf(')')));
    }

    @Test
    public void initRegistersEveryNotifierOnceAndNothingRunsBeforeIt() {
        QuickSDK sdk = QuickSDK.getInstance();
        assertNotNull(sdk.getInitNotifier());
        assertNotNull(sdk.getLoginNotifier());
        assertNotNull(sdk.getLogoutNotifier());
        assertNotNull(sdk.getSwitchAccountNotifier());
        assertNotNull(sdk.getPayNotifier());
        assertNotNull(sdk.getExitNotifier());

        sdk.setLoginNotifier(null);
        // initformInfo after init does not register the login notifier again, so the null stays.
        staticQuick.initformInfo();
        assertNull(sdk.getLoginNotifier());

        // With QcSDK null, login, payCenter, payFinish and initformInfo send no engine line.
        Reflect.onClass(staticQuick.class).set("QcSDK", null);
        staticQuick.login(false, false);
        staticQuick.payCenter("{}");
        staticQuick.payFinish();
        staticQuick.initformInfo();
        assertTrue(engine().isEmpty());
    }

    @Test
    public void loginSendsTheGuestOfThisDevice() throws Exception {
        // The first event carries result true and both tokens.
        staticQuick.login(true, false);
        JSONObject first = argument(last(), "onLoginEvent");
        assertEquals(true, first.get("result"));
        assertNotNull(first.getString("Token"));
        assertNotNull(first.getString("ChannelToken"));

        // A second guest login gives the same UID, and each login adds exactly one line.
        staticQuick.login(true, false);
        assertEquals(first.getString("UID"), argument(last(), "onLoginEvent").getString("UID"));
        assertEquals(2, engine().size());
    }

    @Test
    public void loginWithoutTokenAndFailedLoginsLogInAgain() throws Exception {
        UserInfo user = new UserInfo();
        user.setUID("42");
        user.setChannelToken("c");
        // The notifier is called directly with a user that has no token, so the line has no Token
        // key.
        QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
        JSONObject login = argument(last(), "onLoginEvent");
        assertEquals("42", login.getString("UID"));
        assertFalse(login.has("Token"));

        // Cancel, failure and switch-account cancel each add one onLoginEvent line: 1 + 3 = 4, the
        // last being a login.
        QuickSDK.getInstance().getLoginNotifier().onCancel();
        QuickSDK.getInstance().getLoginNotifier().onFailed("no", null);
        QuickSDK.getInstance().getSwitchAccountNotifier().onCancel();
        assertEquals(4, engine().size());
        argument(last(), "onLoginEvent");
    }

    @Test
    public void loginOutToastsAndTellsTheScript() throws Exception {
        // The toast comes first, then onLoginOutEvent() with no argument.
        staticQuick.loginOut();
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        assertEquals(EVENT + "onLoginOutEvent()", last());

        // A logout failure sends a login event again.
        QuickSDK.getInstance().getLogoutNotifier().onFailed("no", null);
        argument(last(), "onLoginEvent");
    }

    @Test
    public void accountSwitchSendsTheNewUser() throws Exception {
        UserInfo user = new UserInfo();
        user.setUID("7");
        user.setToken("t");
        // A switch sends onLoginOutEvent whose argument carries the new user's UID and Token.
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(user);
        JSONObject switched = argument(last(), "onLoginOutEvent");
        assertEquals("7", switched.getString("UID"));
        assertEquals("t", switched.getString("Token"));
    }

    @Test
    public void setGameRoleInfoMapsKeysAndStopsAtAWrongType() {
        // The numbers countryId 3 and level 12 come out as "3" and "12". The keys map countryId to
        // ServerID, countryName to ServerName, id to GameRoleID, guildName to PartyName, treats to
        // GameBalance and time to RoleCreateTime.
        staticQuick.setGameRoleInfo("{\"countryId\":3,\"countryName\":\"North\",\"id\":\"r1\",\"name\":\"Ann\","
                + "\"level\":12,\"vip\":\"2\",\"treats\":\"900\",\"guildName\":\"Gulls\",\"isFirst\":true,\"time\":\"1700\"}");
        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("3", role.getServerID());
        assertEquals("North", role.getServerName());
        assertEquals("r1", role.getGameRoleID());
        assertEquals("Ann", role.getGameRoleName());
        assertEquals("12", role.getGameUserLevel());
        assertEquals("2", role.getVipLevel());
        assertEquals("900", role.getGameBalance());
        assertEquals("Gulls", role.getPartyName());
        assertEquals("1700", role.getRoleCreateTime());
        assertTrue(User.getInstance().isCreateRole());

        // isFirst as a string stops the mapping. name, read before it, becomes "Bo"; time, read
        // after it, stays "", and isCreateRole is false.
        staticQuick.setGameRoleInfo("{\"name\":\"Bo\",\"isFirst\":\"maybe\",\"time\":\"1800\"}");
        role = User.getInstance().getGameRoleInfo();
        assertEquals("Bo", role.getGameRoleName());
        assertEquals("", role.getRoleCreateTime());
        assertFalse(User.getInstance().isCreateRole());
    }

    @Test
    public void payCenterSendsTheOrderAndReportsTheOutcome() {
        long before = System.currentTimeMillis();
        staticQuick.payCenter("{\"productName\":\"Gold\",\"price\":6.5,\"level\":30,\"extInfo\":\"ext\","
                + "\"ServerID\":\"s1\",\"orderId\":\"g9\",\"count\":3}");
        OrderInfo order = Payment.getInstance().getOrderInfo();
        // The CP order id is extInfo followed by the current milliseconds, for example "ext" then
        // a number not less than before.
        assertTrue(order.getCpOrderID().startsWith("ext"));
        assertTrue(Long.parseLong(order.getCpOrderID().substring(3)) >= before);
        assertEquals("g9", order.getGoodsID());
        assertEquals("Gold", order.getGoodsName());
        assertEquals(6.5, order.getAmount(), 0);
        assertEquals(3, order.getCount());
        assertEquals("ext", order.getExtrasParams());
        assertEquals("30", Payment.getInstance().getGameRoleInfo().getGameUserLevel());
        assertEquals("s1", Payment.getInstance().getGameRoleInfo().getServerID());
        // Unpaid, the call ends in payFinish().
        assertEquals(EVENT + "payFinish()", last());

        Payment.getInstance().setPaid(true);
        // A non-numeric level leaves level at "1" and the goods id empty even though orderId is
        // given; the paid flag gives paySuccess().
        staticQuick.payCenter("{\"level\":\"high\",\"orderId\":\"g9\"}");
        assertEquals("1", Payment.getInstance().getGameRoleInfo().getGameUserLevel());
        assertEquals("", Payment.getInstance().getOrderInfo().getGoodsID());
        assertEquals(EVENT + "paySuccess()", last());
    }

    @Test
    public void backKeyExitsThroughTheSdk() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The SDK's ExitNotifier evaluates this line, which has no EVENT prefix.
        assertEquals("cc.director.end()", last());
    }

    @Test
    public void shareToLineViewsTheLink() {
        staticQuick.shareToLine("https://example.com/share?x=1");
        // The activity starts others through the Instrumentation it was attached with.
        restoreInstrumentation();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.com/share?x=1", intent.getDataString());

        // From here an activity with no handler for the intent cannot start. The test passes only
        // if shareToLine lets no exception out, and nothing is recorded as started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        staticQuick.shareToLine("https://example.com/share?x=2");
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void scriptCallbacksDispatchTheirLines() {
        staticQuick.loginFinish(false, null, "n\"1", "t");
        staticQuick.loginOutFinish();
        staticQuick.payFinish();
        staticQuick.paySuccess();
        staticQuick.shareFinish(1, "p9");
        staticQuick.versionReqFinish();
        staticQuick.webviewFinish();
        staticQuick.backToGame();
        staticQuick.cancellogin();
        List<String> lines = engine();
        // loginFinish's false still sends result "true", the null passId becomes "", and the quote
        // in the name is escaped. Only this line and shareFinish's end in ";".
        assertEquals(EVENT + "onLoginEvent({\"result\":\"true\",\"passId\":\"\",\"name\":\"n\\\"1\",\"token\":\"t\"});", lines.get(0));
        assertEquals(EVENT + "onLoginOutEvent()", lines.get(1));
        assertEquals(EVENT + "payFinish()", lines.get(2));
        assertEquals(EVENT + "paySuccess()", lines.get(3));
        // The int code 1 is sent as the string "1".
        assertEquals(EVENT + "shareFinish({\"code\":\"1\",\"postId\":\"p9\"});", lines.get(4));
        assertEquals(EVENT + "versionReqFinish()", lines.get(5));
        assertEquals(EVENT + "webviewFinish()", lines.get(6));
        assertEquals(EVENT + "backToGame()", lines.get(7));
        assertEquals(EVENT + "cancellogin()", lines.get(8));
        assertEquals(9, lines.size());
    }
}
