// Publisher SDK stand-in: the build's channel, from yodo1.properties.
package com.yodo1.android.sdk.open;

import com.yodo1.sdk.kit.StandIn;

public class Yodo1GameUtils {
    public static String channel = StandIn.DATA.getProperty("channel");

    public static String getChannelCodePublish() {
        return channel;
    }
}
