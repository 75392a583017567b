// Stand-in for the Mintegral AdMob adapter: the base of its banner ad (made with the ad's configuration and load callback).
package mediation;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public abstract class BannerAdapter {
    protected BannerAdapter(MediationAdConfiguration adConfiguration, Object loadCallback) {
    }
}
