// Publisher SDK stand-in: the answer of real-name identification.
package com.yodo1.android.sdk.callback;

import com.yodo1.android.sdk.helper.Yodo1ImpubicProtectHelper;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback;

public interface Yodo1IndentifyUserCallback {
    void onResult(Yodo1ResultCallback.ResultCode resultCode, Yodo1ImpubicProtectHelper.Indentify type, int failTimes, int age);
}
