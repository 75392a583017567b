/*
 * Loads either a TradPlus splash (app-open) ad or a TradPlus interstitial at construction and
 * shows it later on a given Activity. The constructor reads the TradPlus params from the
 * interstitial-express block when adsType is INTERSTITIAL_EXPRESS, and from the
 * ext-interstitial-express block otherwise. The appOpenAds flag there decides which SDK object is
 * created, so only one of splashAd and interstitialAd is ever set. Both listeners feed the same
 * TradPlusAd report methods, so load, failure, impression, click and close handling is the same on
 * either path. show uses the same appOpen flag to choose how to display.
 */
package midevex.adapter.tradplus;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.ExtInterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.InterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.TradPlusInterstitialParams;
import com.tradplus.ads.base.GlobalTradPlus;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

import java.util.UUID;

import ads.controller.BaseAd;
import ads.ActiveAds;
import ads.ActivityAd;

public final class TradPlusInterstitialAd extends TradPlusAd implements ActivityAd {
    /**
     * The type given by the provider; getAdsType returns it, and it selects which params block the
     * constructor reads.
     */
    public final MideVex.AdsType adsType;
    public boolean clientRtb;
    public TPInterstitial interstitialAd;
    public boolean appOpen = false;
    public TPSplash splashAd;

    public TradPlusInterstitialAd(ContextWrapper contextWrapper, MideVex.AdsType adsType, UUID uuid, AdsPage page, AdsPlacement placement, int index, WaterfallAdsLoader.Callback loadRequest, long cacheTimeout) {
        super(contextWrapper, uuid, page, placement);
        MideVex.AdsType interstitialType = MideVex.AdsType.INTERSTITIAL_EXPRESS;
        this.clientRtb = false;
        // Both listeners are built, but only the one matching the chosen SDK object is attached.
        SplashAdListener splashAdListener = new SplashAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo info) {
                reportLoaded(info);
            }

            @Override
            public void onAdFailed(TPAdError error) {
                reportFailed(error);
            }

            @Override
            public void onAdImpression(TPAdInfo info) {
                reportImpression(info);
            }

            @Override
            public void onAdClicked(TPAdInfo info) {
                exposureTracker.dispatchInteraction(null);
            }

            @Override
            public void onAdClosed(TPAdInfo info) {
                exposureTracker.dispatchDismiss();
            }
        };
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo info) {
                reportLoaded(info);
            }

            @Override
            public void onAdFailed(TPAdError error) {
                reportFailed(error);
            }

            @Override
            public void onAdImpression(TPAdInfo info) {
                reportImpression(info);
            }

            @Override
            public void onAdClicked(TPAdInfo info) {
                exposureTracker.dispatchInteraction(null);
            }

            @Override
            public void onAdClosed(TPAdInfo info) {
                exposureTracker.dispatchDismiss();
            }
        };
        // Registered before either load call below so that an early callback still finds the
        // loader.
        awaitLoad(index, loadRequest, cacheTimeout);
        this.adsType = adsType;
        // Any type other than INTERSTITIAL_EXPRESS reads the ext-interstitial-express block
        // instead.
        if (adsType == interstitialType) {
            InterstitialExpressParams interstitialExpress = placement.getInterstitialExpress();
            if (interstitialExpress == null) {
                interstitialExpress = new InterstitialExpressParams();
            }
            if (interstitialExpress.tradPlusParams == null) {
                interstitialExpress.tradPlusParams = new TradPlusInterstitialParams();
            }
            TradPlusInterstitialParams tradPlusParams = interstitialExpress.tradPlusParams;
            // When the params were missing, these flags come from the freshly created default
            // params.
            this.appOpen = tradPlusParams.appOpenAds;
            this.clientRtb = tradPlusParams.tradPlusClientRTB;
        } else {
            ExtInterstitialExpressParams extInterstitialExpress = placement.getExtInterstitialExpress();
            if (extInterstitialExpress == null) {
                extInterstitialExpress = new ExtInterstitialExpressParams();
            }
            if (extInterstitialExpress.tradPlusParams == null) {
                extInterstitialExpress.tradPlusParams = new TradPlusInterstitialParams();
            }
            TradPlusInterstitialParams tradPlusParams = extInterstitialExpress.tradPlusParams;
            this.appOpen = tradPlusParams.appOpenAds;
            this.clientRtb = tradPlusParams.tradPlusClientRTB;
        }
        String placementId = placement.base.placementId;
        if (this.clientRtb) {
            loadRequest.onClientRTB();
        }
        // The app-open path returns early, so interstitialAd stays null and the Tapjoy step below
        // does not run.
        if (this.appOpen) {
            TPSplash splash = new TPSplash(contextWrapper, placementId);
            this.splashAd = splash;
            splash.setAdListener(splashAdListener);
            this.splashAd.loadAd(null);
            return;
        }
        // When the context is not an Activity, the Tapjoy activity is set from
        // ActiveAds.currentActivity before loading.
        if (!(contextWrapper instanceof Activity)) {
            BaseAd.setTapjoyActivity(ActiveAds.currentActivity);
        }
        TPInterstitial interstitial = new TPInterstitial(contextWrapper, placementId);
        this.interstitialAd = interstitial;
        interstitial.setAdListener(interstitialAdListener);
        this.interstitialAd.loadAd();
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return this.adsType;
    }

    @Override // ads.controller.BaseAd
    public void doRecycle() {
        super.doRecycle();
        TPInterstitial interstitial = this.interstitialAd;
        if (interstitial != null) {
            interstitial.onDestroy();
            this.interstitialAd = null;
        }
        TPSplash splash = this.splashAd;
        if (splash != null) {
            splash.onDestroy();
            this.splashAd = null;
        }
    }

    /**
     * All setup happens in the constructor, so there is nothing to read from the request here.
     */
    @Override // ads.controller.BaseAd
    public void loadAdInternal(AdsRequestParams<? extends MideVex> adsRequestParams) {
    }

    @Override // api.ActivityAd
    public void show(Activity activity) {
        if (this.appOpen) {
            TPSplash splash = this.splashAd;
            if (splash != null) {
                // The global TradPlus context is pointed at the showing activity, and then the
                // splash is placed into that window's decor view.
                GlobalTradPlus.getInstance().refreshContext(activity);
                this.splashAd.showAd((ViewGroup) activity.getWindow().getDecorView());
                return;
            }
            return;
        }
        TPInterstitial interstitial = this.interstitialAd;
        if (interstitial != null) {
            // IronSource is resumed and Tapjoy is given the showing activity before the
            // interstitial is displayed.
            BaseAd.resumeIronSource(activity);
            BaseAd.setTapjoyActivity(activity);
            this.interstitialAd.showAd(activity, "");
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onHook() {
    }
}
