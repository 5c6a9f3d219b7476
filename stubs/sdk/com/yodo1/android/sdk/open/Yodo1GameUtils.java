// Stand-in for the publisher SDK (stubs/sdk): the build's channel, from yodo1.properties; a test may set another.
package com.yodo1.android.sdk.open;

import com.yodo1.sdk.kit.StandIn;

public class Yodo1GameUtils {
    public static String channel = StandIn.DATA.getProperty("channel");

    public static String getChannelCodePublish() {
        return channel;
    }
}
