// Publisher SDK stand-in: whether the user agreement changed.
package com.yodo1.android.sdk.callback;

public interface Yodo1QueryUserAgreementCallback {
    void onResult(boolean hasUpdate, int age, String termsUrl, String privacyUrl);
}
