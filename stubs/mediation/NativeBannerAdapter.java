// Stand-in for the Mintegral AdMob adapter: the base of its native banner ad (made with the ad's configuration and load callback).
package mediation;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public abstract class NativeBannerAdapter {
    protected NativeBannerAdapter(MediationAdConfiguration adConfiguration, Object loadCallback) {
    }
}
