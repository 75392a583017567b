package tasks;

import com.google.android.gms.ads.MobileAds;

import admob.AdmobProvider;
import admob.InitCompleteListener;

/**
 * Work posted to the main thread, chosen by code. 9: start the AdMob SDK for the provider once
 * consent allows ads; requests queue until InitCompleteListener replays them.
 */
public final class MainThreadTask implements Runnable {
    public final Object target;
    public final int code;

    public MainThreadTask(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        if (code == 9) {
            AdmobProvider provider = (AdmobProvider) target;
            synchronized (provider) {
                provider.initPending = true;
            }
            provider.initialized.set(false);
            MobileAds.initialize(provider.app, new InitCompleteListener(provider,
                    provider.providerParams != null ? provider.providerParams.getAdmob() : null));
            provider.initialized.set(true);
        }
    }
}
