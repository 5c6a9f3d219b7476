// Publisher SDK stand-in: the protection system's figures for today.
package com.yodo1.android.sdk.callback;

import com.yodo1.android.sdk.entity.Yodo1ImpubicProtectConfig;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback;

public interface Yodo1QueryImpubicProtectConfigCallback {
    enum TodayType {
        Workday, Holiday
    }

    void onResult(Yodo1ResultCallback.ResultCode errorCode, TodayType type, Yodo1ImpubicProtectConfig config, String info);
}
