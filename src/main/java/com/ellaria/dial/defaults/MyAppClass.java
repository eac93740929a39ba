package com.ellaria.dial.defaults;

import android.app.Application;
import android.content.Context;

/**
 * The application; it keeps the application context in myContext, which MyConst reads.
 */
public class MyAppClass extends Application {
    public static Context myContext;

    @Override
    public void onCreate() {
        super.onCreate();
        myContext = getApplicationContext();
    }
}
