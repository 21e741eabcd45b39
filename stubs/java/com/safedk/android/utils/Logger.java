// Stand-in for SafeDK (not served): its logger does nothing.
package com.safedk.android.utils;

public class Logger {

    public static void d(String message) {
    }
}
