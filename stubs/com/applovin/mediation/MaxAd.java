// Stand-in for AppLovin MAX: a loaded ad.
package com.applovin.mediation;

import com.applovin.sdk.AppLovinSdkUtils;

public interface MaxAd {
    MaxAdFormat getFormat();

    AppLovinSdkUtils.Size getSize();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getDspName();

    double getRevenue();

    String getRevenuePrecision();

    /** The stand-in's ad: served by AppLovin itself, no revenue known. */
    static MaxAd of(String adUnitId, MaxAdFormat format) {
        return new MaxAd() {
            public MaxAdFormat getFormat() { return format; }

            public AppLovinSdkUtils.Size getSize() { return format == MaxAdFormat.BANNER ? new AppLovinSdkUtils.Size(320, 50) : new AppLovinSdkUtils.Size(-1, -1); }

            public String getAdUnitId() { return adUnitId; }

            public String getNetworkName() { return "AppLovin"; }

            public String getNetworkPlacement() { return adUnitId; }

            public String getDspName() { return null; }

            // Always 0 here; the SDK reports the impression's estimated revenue in USD.
            public double getRevenue() { return 0; }

            public String getRevenuePrecision() { return "undefined"; }
        };
    }
}
