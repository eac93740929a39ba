/*
 * App-wide string constants. The two call action strings are prefixed with the package name read
 * from MyAppClass.myContext when this class first loads, so that context must be set by then.
 */
package com.ellaria.dial.defaults;

public class MyConst {

    public static final String POLICY = "https://www.google.com/";

    public static final String ACCEPT_CALL = MyAppClass.myContext.getPackageName() + ".ACCEPT_CALL";
    public static final String DECLINE_CALL = MyAppClass.myContext.getPackageName() + ".DECLINE_CALL";
    public static final String DATA_NAME = "data_name";
    public static final String DATA_PHOTO = "data_photo";
}
