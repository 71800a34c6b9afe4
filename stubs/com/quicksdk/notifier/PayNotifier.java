package com.quicksdk.notifier;

/**
 * Stand-in for the sign-in and billing SDK's PayNotifier, which is not rebuilt here.
 */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);

    void onCancel(String cpOrderID);

    void onFailed(String cpOrderID, String msg, String trace);
}
