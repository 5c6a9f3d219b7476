// Publisher SDK stand-in: how the player signs in.
package com.yodo1.android.sdk.constants;

public enum LoginType {
    Channel
}
