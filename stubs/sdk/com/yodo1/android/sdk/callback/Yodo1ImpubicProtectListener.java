// Publisher SDK stand-in: the play-time keeper's events for a minor.
package com.yodo1.android.sdk.callback;

public interface Yodo1ImpubicProtectListener {
    void onConsumePlaytime(long consume, long remain);

    void onRemainTimeTips(String title, String body);

    void onPlaytimeOver(int code, String msg, long playedTime);
}
