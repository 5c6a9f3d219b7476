// Publisher SDK stand-in: how a purchase is paid.
package com.yodo1.android.sdk.constants;

public enum PayType {
    channel
}
