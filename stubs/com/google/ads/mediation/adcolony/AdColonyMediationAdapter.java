// Stand-in for AdMob's AdColony mediation adapter: the shared AdColony options.
package com.google.ads.mediation.adcolony;

import com.adcolony.sdk.AdColonyAppOptions;

public class AdColonyMediationAdapter {
    private static final AdColonyAppOptions OPTIONS = new AdColonyAppOptions();

    public static AdColonyAppOptions getAppOptions() { return OPTIONS; }
}
