/*
 * A single mutable static flag shared across the process, read and written without
 * synchronisation.
 */
package com.zaldelix.zframework.billing;

public class Yodo1SDKHelper {
    /**
     * Set when the SDK reports at start-up that the user agreement changed.
     */
    public static boolean isTermsAndPolicyUpdated = false;
}
