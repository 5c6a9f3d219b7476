// Publisher SDK stand-in, not part of its API: how the stand-in answers and what it knows.
package com.yodo1.sdk.kit;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class StandIn {
    public static final Properties DATA = new Properties();

    static {
        try (InputStream in = StandIn.class.getResourceAsStream("/yodo1.properties")) {
            DATA.load(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // Answers come later, on the main Looper, as the real SDK's come after its server.
    public static void post(Runnable answer) {
        postDelayed(answer, 0);
    }

    public static void postDelayed(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }
}
