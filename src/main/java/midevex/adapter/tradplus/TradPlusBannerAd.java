/*
 * Loads a TradPlus banner as soon as it is constructed, with auto-show turned off. It hands the
 * banner to the caller either as a plain View through getView or wrapped in a ViewFragment through
 * getFragment, depending on whether loadAdInternal saw a fragment request. showAd is called only
 * when the view is handed out. The show and paid events fire on the banner's first attach to a
 * window, because this listener has no impression callback. Load results, clicks and closes go
 * through the shared TradPlusAd reporting.
 */
package midevex.adapter.tradplus;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import android.content.ContextWrapper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.BannerExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.TradPlusBannerParams;
import com.tradplus.ads.open.banner.BannerAdListener;
import com.tradplus.ads.open.banner.TPBanner;

import java.util.UUID;

import ads.controller.ViewFragment;
import ads.FragmentAd;
import ads.ViewAd;

public final class TradPlusBannerAd extends TradPlusAd implements ViewAd, FragmentAd, View.OnAttachStateChangeListener {
    /**
     * Makes show and paid fire at most once per ad, even if the view is attached again.
     */
    public boolean attachedOnce;
    public ViewFragment fragmentHolder;
    /**
     * True when the request asked for a fragment; it decides which of getView and getFragment
     * returns a non-null result.
     */
    public boolean hidden;
    public TPBanner tpBanner;

    public TradPlusBannerAd(ContextWrapper contextWrapper, UUID uuid, AdsPage page, AdsPlacement placement, int index, WaterfallAdsLoader.Callback loadRequest, long cacheTimeout) {
        super(contextWrapper, uuid, page, placement);
        this.hidden = false;
        this.attachedOnce = false;
        BannerAdListener bannerAdListener = new BannerAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo info) {
                reportLoaded(info);
            }

            @Override
            public void onAdFailed(TPAdError error) {
                reportFailed(error);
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
        // Registered before loadAd below so that an early callback still finds the loader.
        awaitLoad(index, loadRequest, cacheTimeout);
        BannerExpressParams bannerExpress = placement.getBannerExpress();
        if (bannerExpress == null) {
            bannerExpress = new BannerExpressParams();
        }
        // Missing params are replaced with freshly created defaults, so the flag read below needs
        // no null checks.
        if (bannerExpress.tradPlusBannerParams == null) {
            bannerExpress.tradPlusBannerParams = new TradPlusBannerParams();
        }
        String placementId = placement.base.placementId;
        if (bannerExpress.tradPlusBannerParams.tradPlusClientRTB) {
            loadRequest.onClientRTB();
        }
        TPBanner banner = new TPBanner(contextWrapper);
        this.tpBanner = banner;
        banner.setAdListener(bannerAdListener);
        // Auto-show is off, so the banner is not displayed until createBannerView calls showAd.
        this.tpBanner.closeAutoShow();
        this.tpBanner.loadAd(placementId);
    }

    /**
     * Starts display and returns the banner itself as the view. After recycle tpBanner is null, so
     * this returns an empty FrameLayout that has no attach listener.
     */
    public View createBannerView() {
        TPBanner banner = this.tpBanner;
        if (banner != null) {
            banner.showAd();
            this.tpBanner.addOnAttachStateChangeListener(this);
            return this.tpBanner;
        }
        return new FrameLayout(this.context);
    }

    @Override // ads.controller.BaseAd
    public void doRecycle() {
        super.doRecycle();
        TPBanner banner = this.tpBanner;
        if (banner != null) {
            banner.onDestroy();
            // Nulling the field makes createBannerView fall back to an empty layout and makes a
            // second recycle skip onDestroy.
            this.tpBanner = null;
        }
    }

    @Override // ads.controller.BaseAd
    public void loadAdInternal(AdsRequestParams<? extends MideVex> adsRequestParams) {
        this.hidden = adsRequestParams.isFragment();
    }

    @Override // api.ViewAd
    public Fragment getFragment() {
        if (!this.hidden) {
            return null;
        }
        if (this.fragmentHolder == null) {
            // The fragment is built once and the same instance is returned on later calls.
            this.fragmentHolder = ViewFragment.wrap(createBannerView());
        }
        return this.fragmentHolder;
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.BANNER_EXPRESS;
    }

    @Override // api.ViewAd
    public View getView() {
        if (this.hidden) {
            return null;
        }
        return createBannerView();
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onHook() {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewAttachedToWindow(View view) {
        if (this.attachedOnce) {
            return;
        }
        this.attachedOnce = true;
        this.exposureTracker.dispatchShow();
        // priceInfo still holds the price set at load time, because no impression callback
        // refreshes it for banners.
        this.exposureTracker.dispatchPaid(this.priceInfo);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
    }
}
