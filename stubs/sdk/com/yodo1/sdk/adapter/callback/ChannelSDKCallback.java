// Publisher SDK stand-in: the answer of a channel call such as exit.
package com.yodo1.sdk.adapter.callback;

public interface ChannelSDKCallback {
    void onResult(int status, int resultCode, String result);
}
