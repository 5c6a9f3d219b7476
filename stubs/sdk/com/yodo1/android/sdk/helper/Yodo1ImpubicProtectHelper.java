// Publisher SDK stand-in: what identification found.
package com.yodo1.android.sdk.helper;

public class Yodo1ImpubicProtectHelper {
    public enum Indentify {
        Identified, Unidentified
    }
}
