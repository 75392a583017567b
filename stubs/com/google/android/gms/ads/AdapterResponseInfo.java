// Stand-in for Google Mobile Ads: the network adapter that served an ad.
package com.google.android.gms.ads;

public class AdapterResponseInfo {
    public String getAdapterClassName() { return "com.google.ads.mediation.admob.AdMobAdapter"; }

    public String getAdSourceName() { return "AdMob Network"; }

    public String getAdSourceId() { return "5450213213286189855"; }

    public String getAdSourceInstanceName() { return "AdMob (default)"; }

    public String getAdSourceInstanceId() { return "0"; }
}
