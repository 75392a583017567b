/*
 * Loads and shows either a TopOn interstitial or an app-open splash ad. Params come from
 * interstitialExpress when the type is INTERSTITIAL_EXPRESS and from the extended interstitial
 * params otherwise. Their appOpenAds flag decides whether an ATSplashAd or an ATInterstitial is
 * created; only one of the two ever exists per instance. Both listeners feed the base load
 * handshake and event helper. show and doRecycle branch on the same choice.
 */
package app.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashExListener;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.ExtInterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.InterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.TopOnInterstitialParams;

import java.util.HashMap;
import java.util.UUID;

import ads.ActivityAd;

public final class TopOnInterstitialAd extends TopOnAdProvider implements ActivityAd {
    /**
     * Kept so the two interstitial variants report their own type from getAdsType.
     */
    public final MideVex.AdsType adsType;
    public ATInterstitial interstitial;
    public ATSplashAd splashAd;
    public boolean splash;
    public final TopOnInterstitialParams interstitialParams;

    public TopOnInterstitialAd(ContextWrapper app, Activity activity, MideVex.AdsType type,
            UUID uuid,
            AdsPage page,
            AdsPlacement placement,
            int timeout,
            WaterfallAdsLoader.Callback callback,
            long expiredTime) {
        super(app, uuid, page, placement);
        this.splash = false;
        this.adsType = type;
        if (type == MideVex.AdsType.INTERSTITIAL_EXPRESS) {
            var params = placement.getInterstitialExpress();
            if (params == null) {
                params = new InterstitialExpressParams();
            }
            if (params.topOnInterstitialParams == null) {
                params.topOnInterstitialParams = new TopOnInterstitialParams();
            }
            // The assignment inside the expression stores the params and reads appOpenAds from
            // them in one step.
            splash = (this.interstitialParams = params.topOnInterstitialParams).appOpenAds;
        } else {
            var ext = placement.getExtInterstitialExpress();
            if (ext == null) {
                ext = new ExtInterstitialExpressParams();
            }
            if (ext.topOnInterstitialParams == null) {
                ext.topOnInterstitialParams = new TopOnInterstitialParams();
            }
            this.splash = (this.interstitialParams = ext.topOnInterstitialParams).appOpenAds;
        }
        // Signalled before the load, for either source of params.
        if (this.interstitialParams.topOnClientRTB) {
            callback.onClientRTB();
        }
        // Armed before either SDK object is created, so a fast load result finds the callback set.
        awaitLoad(timeout, callback, expiredTime);
        var placementId = placement.base.placementId;
        if (splash) {
            // The splash ad is built with the app context, while the interstitial uses the passed
            // activity; the placement's timeOutMS is handed to the SDK.
            this.splashAd = new ATSplashAd(app, placementId, (ATSplashExListener) new ATSplashExListener() {
                @Override
                public void onAdLoaded(boolean isTimeout) {
                    // isTimeout is not checked, so any loaded call counts as success.
                    reportLoaded();
                }

                @Override
                public void onNoAdError(AdError error) {
                    reportFailed(error);
                }

                @Override
                public void onAdShow(ATAdInfo info) {
                    reportShow(info);
                }

                @Override
                public void onAdClick(ATAdInfo info) {
                    callbackHelper.dispatchInteraction(null);
                }

                @Override
                public void onAdDismiss(ATAdInfo info) {
                    callbackHelper.dispatchDismiss();
                }
            },
                    placement.base.timeOutMS, "");
            // Marks entry into the ad scenario with an empty scenario id before loading.
            ATSplashAd.entryAdScenario(placementId, "");
            var extra = new HashMap<String, Object>();
            // The splash is sized to 90% of the screen width (truncated) and the full height: 1080
            // by 2340 pixels gives 972 by 2340.
            extra.put("key_width", ((int) ((app.getResources().getDisplayMetrics().widthPixels) * 0.9)));
            extra.put("key_height", app.getResources().getDisplayMetrics().heightPixels);
            this.splashAd.setLocalExtra(extra);
            this.splashAd.loadAd();
        } else {
            var interstitial = new ATInterstitial(activity, placementId);
            this.interstitial = interstitial;
            interstitial.setAdListener(new ATInterstitialExListener() {
                @Override
                public void onInterstitialAdLoaded() {
                    reportLoaded();
                }

                @Override
                public void onInterstitialAdLoadFail(AdError error) {
                    reportFailed(error);
                }

                @Override
                public void onInterstitialAdShow(ATAdInfo info) {
                    reportShow(info);
                }

                @Override
                public void onInterstitialAdClicked(ATAdInfo info) {
                    callbackHelper.dispatchInteraction(null);
                }

                @Override
                public void onInterstitialAdClose(ATAdInfo info) {
                    callbackHelper.dispatchDismiss();
                }
            });
            // Load results arrive through the listener set above.
            interstitial.load();
        }
    };

    @Override
    public final MideVex.AdsType getAdsType() {
        return this.adsType;
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> request) {
    }

    @Override
    public void doRecycle() {
        super.doRecycle();
        var ad = this.interstitial;
        if (ad != null) {
            // Detaching the listeners keeps late SDK callbacks from reaching a recycled ad.
            ad.setAdListener(null);
            this.interstitial = null;
        }
        var splash = this.splashAd;
        if (splash != null) {
            splash.setAdListener(null);
            this.splashAd = null;
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public void show(Activity activity) {
        // A splash is shown only when the SDK reports it ready, using the activity's decor view as
        // its container.
        if (splash) {
            ATSplashAd bannerView = this.splashAd;
            if (bannerView != null && bannerView.isAdReady()) {
                var viewGroup = (ViewGroup)activity.getWindow().getDecorView();
                this.splashAd.show(activity, viewGroup);
            }
        } else {
            ATInterstitial ad = this.interstitial;
            if (ad != null) {
                // The interstitial is shown whenever the object still exists; after doRecycle it
                // is null and show does nothing.
                ad.show(activity);
            }

        }
    }
}
