// Stand-in for the publisher SDK (stubs/sdk): whether the user agreement changed since this device last saw it.
package com.yodo1.android.sdk.callback;

public interface Yodo1QueryUserAgreementCallback {
    void onResult(boolean hasUpdate, int age, String termsUrl, String privacyUrl);
}
