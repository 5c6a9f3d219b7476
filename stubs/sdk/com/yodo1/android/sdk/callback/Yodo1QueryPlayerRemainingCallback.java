// Publisher SDK stand-in: the player's remaining play time or payment amount; -1 without a limit.
package com.yodo1.android.sdk.callback;

public interface Yodo1QueryPlayerRemainingCallback {
    void onResult(int code, double remaining, String info);
}
