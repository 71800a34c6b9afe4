package com.quicksdk.notifier;

/**
 * Stand-in for the sign-in and billing SDK's LogoutNotifier, which is not rebuilt here.
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
