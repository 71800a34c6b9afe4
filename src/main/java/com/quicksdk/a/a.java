/*
 * Holds the library's compile-time settings as public static final constants in a final class,
 * with no methods and no state that changes.
 */
package com.quicksdk.a;

/**
 * @description 工程的设置信息
 */
public final class a {

    /**
     * 当前版本号
     */
    public static final String a = "2.2.8";

    public static final int b = 1;
    /**
     * 是否debug
     */
    public static final boolean c = false;
    public static final String d = "com_quicksdk";
    public static final String e = "device_id";
    public static final String f = "1";
    public static final String g = "null";

    public static final String h = "30001";

    public static final String i = "BaseLib";
}
