// Stand-in for the mobile ads SDK (which can't be had here): why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /** The SDK's code for a request that succeeded but found no ad to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
