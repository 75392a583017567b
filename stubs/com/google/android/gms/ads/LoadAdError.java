// Stand-in for Google Mobile Ads: a failed load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) { super(code, message); }

    /** Code 1 is an invalid request, as when the ad unit id is missing. */
    static LoadAdError invalidUnit() { return new LoadAdError(1, "Invalid ad unit id"); }
}
