package com.quicksdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.quicksdk.a.a;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for the sign-in and billing SDK's account calls, which is not rebuilt here. Every login
 * signs in this device's guest, whose id is kept in the SDK's shared preferences, with new tokens.
 */
public class User {
    private static final User instance = new User();

    private GameRoleInfo gameRoleInfo;
    private boolean createRole;

    public static User getInstance() {
        return instance;
    }

    /**
     * No sign-in screen is shown and login always succeeds before returning, unlike the real SDK,
     * whose notifier fires after the player signs in or cancels.
     */
    public void login(Activity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(a.d, Context.MODE_PRIVATE);
        String uid = preferences.getString(a.e, null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            preferences.edit().putString(a.e, uid).apply();
        }
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setToken(UUID.randomUUID().toString());
        userInfo.setChannelToken(UUID.randomUUID().toString());
        QuickSDK.getInstance().getLoginNotifier().onSuccess(userInfo);
    }

    public void logout(Activity activity) {
        QuickSDK.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean createRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.createRole = createRole;
        Log.i(Sdk.TAG, "setGameRoleInfo " + gameRoleInfo + ", new role " + createRole);
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return createRole;
    }
}
