// Stand-in for SafeDK (not served): the wrapped String constructor, unchanged.
package com.safedk.android.internal.partials;

import java.io.UnsupportedEncodingException;

public class AppLovinVideoBridge {

    public static String stringInit(byte[] bytes, String charsetName) throws UnsupportedEncodingException {
        return new String(bytes, charsetName);
    }
}
