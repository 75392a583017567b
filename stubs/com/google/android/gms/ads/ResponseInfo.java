// Stand-in for Google Mobile Ads: the response an ad came with.
package com.google.android.gms.ads;

import java.util.UUID;

public class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() { return responseId; }

    public String getMediationAdapterClassName() { return "com.google.ads.mediation.admob.AdMobAdapter"; }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() { return new AdapterResponseInfo(); }
}
