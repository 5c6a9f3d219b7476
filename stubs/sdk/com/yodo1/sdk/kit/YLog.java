// Publisher SDK stand-in, logger: writes to android.util.Log under the tag "Yodo1".
package com.yodo1.sdk.kit;

import android.util.Log;

public class YLog {
    public static final String TAG = "Yodo1";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
