/*
 * Holds three int identifiers in public static, non-final fields.
 */
package com.iovation.deviceprint.lib.DevicePrint;

public abstract class R$string {
    public static int ff_ep = 2131952698;
    public static int ff_sdk_b = 2131952699;
    public static int ff_sdk_ver = 2131952700;
}
