// Stand-in for the publisher SDK (stubs/sdk): whether a payment is allowed (Success's value) or why not.
package com.yodo1.android.sdk.callback;

public interface Yodo1PaymentLimitCallback {
    void onResult(int resultCode, String errorMsg);
}
