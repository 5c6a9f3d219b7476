// Publisher SDK stand-in: online parameters (yodo1.properties).
package com.yodo1.android.sdk.utils;

import com.yodo1.sdk.kit.StandIn;
import com.yodo1.sdk.kit.YLog;

public class YOnlineConfigUtils {
    public static String getYodo1OnlineConfigParams(String key) {
        String value = StandIn.DATA.getProperty("online." + key);
        YLog.d("YOnlineConfigUtils.getYodo1OnlineConfigParams " + key + " = " + value);
        return value;
    }
}
