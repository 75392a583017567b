// Stand-in for the Mintegral AdMob adapter: the base of its full-screen ad (its configuration, show).
package mediation;

import android.content.Context;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;

public abstract class RewardVideoAdapter {
    protected final MediationAdConfiguration adConfiguration;

    protected RewardVideoAdapter(MediationAdConfiguration adConfiguration, Object loadCallback) {
        this.adConfiguration = adConfiguration;
    }

    public abstract void showAd(Context context);
}
