package com.quicksdk.notifier;

/**
 * Stand-in for the sign-in and billing SDK's InitNotifier, which is not rebuilt here.
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String msg, String trace);
}
