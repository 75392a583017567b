/*
 * Loads and serves a TopOn banner. The constructor fills in default params, signals client RTB
 * when configured, creates an ATBannerView, arms the base load handshake, routes banner events to
 * the base report methods and starts the load. loadAdInternal sets ready from the request, which
 * decides whether the banner is handed out through getFragment (ready) or getView (not ready); at
 * any moment exactly one of them returns non-null. Recycling destroys the view.
 */
package app.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.anythink.banner.api.ATBannerExListener;
import com.anythink.banner.api.ATBannerView;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.BannerExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.TopOnBannerParams;

import java.util.UUID;

import ads.FragmentAd;
import ads.ViewAd;
import ads.controller.ViewFragment;

public final class TopOnBannerAd extends TopOnAdProvider implements ViewAd, FragmentAd {

    public ATBannerView bannerView;
    public ViewFragment bannerFragment;
    public boolean ready;

    public TopOnBannerAd(Application app, Activity activity, UUID uuid, AdsPage page,
                  AdsPlacement placement, int timeout, WaterfallAdsLoader.Callback callback,
                  long expireTime) {
        super(app, uuid, page, placement);
        this.ready = false;
        var placementId = placement.base.placementId;
        var params = placement.getBannerExpress();
        // Missing params are replaced by defaults, so an absent config reads as client RTB off. An
        // existing bannerExpress object gets the default TopOn params attached to it.
        if (params == null) {
            params = new BannerExpressParams();
        }
        if (params.topOnBannerParams == null) {
            params.topOnBannerParams = new TopOnBannerParams();
        }
        if (params.topOnBannerParams.topOnClientRTB) {
            // Signalled before the load starts.
            callback.onClientRTB();
        }
        var bannerView = new ATBannerView(activity);
        this.bannerView = bannerView;
        bannerView.setPlacementId(placementId);
        // Armed before the listener is set and loadAd is called, so no load result can arrive
        // unhandled.
        awaitLoad(timeout, callback, expireTime);
        bannerView.setBannerAdListener(new ATBannerExListener() {
            @Override
            public void onBannerLoaded() {
                reportLoaded();
            }

            @Override
            public void onBannerFailed(AdError error) {
                reportFailed(error);
            }

            @Override
            public void onBannerShow(ATAdInfo info) {
                reportShow(info);
            }

            @Override
            public void onBannerClicked(ATAdInfo info) {
                callbackHelper.dispatchInteraction(null);
            }

            @Override
            public void onBannerClose(ATAdInfo info) {
                callbackHelper.dispatchDismiss();
            }
        });
        bannerView.loadAd();
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.BANNER_EXPRESS;
    }

    @Override
    public View getView() {
        // In fragment mode the view is handed out only through getFragment.
        if (ready) {
            return null;
        } else {
            // After recycling, an empty FrameLayout stands in for the destroyed banner.
            return this.bannerView == null ? new FrameLayout(this.context) : this.bannerView;
        }
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> request) {
        this.ready = request.isFragment();
    }

    @Override
    public void doRecycle() {
        super.doRecycle();
        var ad = this.bannerView;
        if (ad != null) {
            // Destroyed and nulled, so later getView or fragment calls fall back to an empty
            // FrameLayout.
            ad.destroy();
            this.bannerView = null;
        }
    }

    public void onPause() {
    }

    @Override
    public Fragment getFragment() {
        if (this.ready) {
            if (this.bannerFragment == null) {
                // The fragment is built once and cached; later calls return the same wrapper even
                // if the view changes afterwards.
                ViewFragment fragment = ViewFragment.wrap(this.bannerView != null ? this.bannerView : new FrameLayout(this.context));
                this.bannerFragment = fragment;
            }

            return this.bannerFragment;
        }else {
            return null;
        }
    }

    public void onResume() {
    }
}
