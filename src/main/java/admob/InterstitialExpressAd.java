/*
 * Loads and shows a full-screen Mobile Ads SDK ad, either an app-open ad or an interstitial, for
 * the interstitial-express and external interstitial-express ad types. The constructor builds both
 * load callbacks and one shared full-screen callback, reads the placement's admob params to choose
 * the format, and starts loading. A successful load stores the SDK ad object and calls
 * dispatchLoaded. show attaches the full-screen callback and displays whichever object was loaded;
 * a dismissal or a failed show dispatches a dismiss and recycles the ad, and doRecycle detaches
 * the callback and drops both references.
 */
package admob;

import android.app.Activity;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdmobInterstitialParams;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.ExtInterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.InterstitialExpressParams;

import java.util.UUID;

import ads.ActiveAds;
import ads.controller.BaseAd;

public final class InterstitialExpressAd extends AdmobAd implements ads.ActivityAd {
    /**
     * Set only by the app-open load callback; it is null until the load succeeds and again after
     * doRecycle.
     */
    public AppOpenAd appOpenAd;
    /**
     * Set only by the interstitial load callback; it is null until the load succeeds and again
     * after doRecycle.
     */
    public InterstitialAd interstitialAd;

    /**
     * Given by the caller; it decides which placement params are read and is the value getAdsType
     * returns.
     */
    public final MideVex.AdsType adsType;
    /**
     * Copied from the placement's appOpenAds flag in the constructor. It decides both which format
     * is loaded and which object show uses, so the two always match.
     */
    public boolean appOpenEnabled = false;
    /**
     * Shared by both formats and attached only in show, just before the ad is displayed.
     */
    public final FullScreenContentCallback fullScreenCallback;


    public InterstitialExpressAd(ContextWrapper context, MideVex.AdsType adsType, UUID id,
                  AdsPage adsPage, AdsPlacement adsPlacement, int adIdx,
                  WaterfallAdsLoader.Callback b2, long j) {
        super(context, id, adsPage, adsPlacement, adIdx, b2, j);
        this.adsType = adsType;
        AppOpenAd.AppOpenAdLoadCallback appOpenAdLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                failLoad(loadAdError.getCode(), loadAdError.getMessage());
            }

            @Override
            public void onAdLoaded(AppOpenAd appOpenAd) {
                // Stores the loaded ad before paid events are wired and the load is announced, so
                // show can find it as soon as listeners are told.
                InterstitialExpressAd.this.appOpenAd = appOpenAd;
                updateResponseInfo(appOpenAd.getResponseInfo());

                InterstitialExpressAd.this.appOpenAd.setOnPaidEventListener(recycler);
                InterstitialExpressAd.this.dispatchLoaded();
            }
        };

        InterstitialAdLoadCallback interstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                failLoad(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                InterstitialExpressAd.this.interstitialAd = ad;
                updateResponseInfo(ad.getResponseInfo());

                InterstitialExpressAd.this.interstitialAd.setOnPaidEventListener(recycler);
                InterstitialExpressAd.this.dispatchLoaded();
            }
        };
        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                callbackHolder.dispatchInteraction(null);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                // Dismissal ends this ad's life: the caller is told first, and then recycle runs.
                callbackHolder.dispatchDismiss();
                recycle();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                // A failed show is reported to the caller as a dismiss, and the ad is recycled
                // just as after a normal close.
                callbackHolder.dispatchDismiss();
                recycle();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                callbackHolder.dispatchShow();
            }
        };

        AdmobInterstitialParams admobInterstitialParams;
        // Any type other than INTERSTITIAL_EXPRESS reads the external interstitial-express params.
        // Missing params or missing admob params are replaced by new default objects, so
        // admobInterstitialParams is never null.
        if (adsType == MideVex.AdsType.INTERSTITIAL_EXPRESS) {
            InterstitialExpressParams params = adsPlacement.getInterstitialExpress();
            if (params == null) {
                params = new InterstitialExpressParams();
            }
            if (params.admobParams == null) {
                params.admobParams = new AdmobInterstitialParams();
            }
            admobInterstitialParams = params.admobParams;
        } else {
            ExtInterstitialExpressParams params = adsPlacement.getExtInterstitialExpress();
            if (params == null) {
                params = new ExtInterstitialExpressParams();
            }
            if (params.admobParams == null) {
                params.admobParams = new AdmobInterstitialParams();
            }
            admobInterstitialParams = params.admobParams;
        }

        appOpenEnabled = admobInterstitialParams.appOpenAds;

        String admobId = adsPlacement.base.placementId;
        // Only one of the two loads is started, so at most one of appOpenAd and interstitialAd
        // gets set.
        if (appOpenEnabled) {
            AppOpenAd.load(context, admobId, new AdRequest.Builder().build(), appOpenAdLoadCallback);
        } else {
            // When loading on the application, Tapjoy is given the activity in front.
            if (!(context instanceof Activity)) {
                BaseAd.setTapjoyActivity(ActiveAds.currentActivity);
            }
            InterstitialAd.load(context, admobId, new AdRequest.Builder().build(), interstitialAdLoadCallback);
        }
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return adsType;
    }

    /**
     * Loading is driven entirely by the constructor, so nothing is taken from the request params
     * here.
     */
    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> params) {
    }

    @Override
    public void show(Activity activity) {
        // Does nothing when the chosen format has not finished loading, so an early call to show
        // displays nothing and no callback fires.
        if (appOpenEnabled) {
            if (appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(fullScreenCallback);
                appOpenAd.show(activity);
            }
        } else {
            if (interstitialAd != null) {
                // Before an interstitial is shown, BaseAd is given the showing activity twice,
                // once to resume and once to set as the current activity; the app-open path skips
                // both steps.
                BaseAd.resumeIronSource(activity);
                BaseAd.setTapjoyActivity(activity);
                interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                interstitialAd.show(activity);
            }
        }
    }

    @Override
    public void doRecycle() {
        callbackHolder.listener = null;

        if (interstitialAd != null) {
            // Removes the full-screen callback from the SDK object before the reference is
            // dropped, so later SDK events no longer reach this wrapper.
            interstitialAd.setFullScreenContentCallback(null);
            interstitialAd = null;
        }
        if (appOpenAd != null) {
            appOpenAd.setFullScreenContentCallback(null);
            appOpenAd = null;
        }
    }
}
