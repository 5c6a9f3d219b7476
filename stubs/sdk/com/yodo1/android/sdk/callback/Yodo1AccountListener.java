// Publisher SDK stand-in: the account events of Yodo1UserCenter.
package com.yodo1.android.sdk.callback;

import com.yodo1.android.sdk.constants.LoginType;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback;

public interface Yodo1AccountListener {
    void onSwitchAccount(LoginType type, Yodo1ResultCallback.ResultCode resultCode, int error);

    void onLogout(Yodo1ResultCallback.ResultCode resultCode, int error);

    void onLogin(LoginType type, Yodo1ResultCallback.ResultCode resultCode, int error);

    void onRegist(Yodo1ResultCallback.ResultCode resultCode, int error);
}
