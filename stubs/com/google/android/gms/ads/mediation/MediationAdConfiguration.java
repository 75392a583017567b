// Stand-in for Google Mobile Ads: what a mediation adapter is handed for one ad (its network extras).
package com.google.android.gms.ads.mediation;

import android.os.Bundle;

public class MediationAdConfiguration {
    private final Bundle mediationExtras;

    public MediationAdConfiguration(Bundle mediationExtras) { this.mediationExtras = mediationExtras; }

    public Bundle getMediationExtras() { return mediationExtras; }
}
