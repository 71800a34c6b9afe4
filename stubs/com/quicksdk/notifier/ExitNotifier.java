package com.quicksdk.notifier;

/**
 * Stand-in for the sign-in and billing SDK's ExitNotifier, which is not rebuilt here.
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
