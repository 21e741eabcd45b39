// Stand-in for the Adjust SDK (ad attribution, not served): answer of getGoogleAdId.
package com.adjust.sdk;

public interface OnDeviceIdsRead {
    void onGoogleAdIdRead(String googleAdId);
}
