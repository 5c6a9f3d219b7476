// Publisher SDK stand-in: whether a payment is allowed or why not.
package com.yodo1.android.sdk.callback;

public interface Yodo1PaymentLimitCallback {
    void onResult(int resultCode, String errorMsg);
}
