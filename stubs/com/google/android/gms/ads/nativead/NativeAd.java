// Stand-in for Google Mobile Ads: a loaded native ad.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;

public class NativeAd {
    private final ResponseInfo responseInfo = new ResponseInfo();
    public OnPaidEventListener paidListener;
    private boolean destroyed;

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd ad);
    }

    public ResponseInfo getResponseInfo() { return responseInfo; }

    public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }

    /**
     * A fixed "Ad" here; the real NativeAd returns the loaded ad's headline text.
     */
    public String getHeadline() { return "Ad"; }

    public boolean isDestroyed() { return destroyed; }

    public void destroy() { destroyed = true; paidListener = null; }
}
