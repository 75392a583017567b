/*
 * Loads a TradPlus native ad at construction and, only when its container is first attached to a
 * window, renders it into an empty FrameLayout with the tp_native_ad_list_item layout. getView
 * hands out the container directly, while getFragment wraps it once in a ViewFragment; the
 * fragment flag that loadAdInternal sets decides which one applies. Both paths register this
 * object as the container's attach listener. Unlike the banner, the show and paid events come from
 * the SDK impression callback through reportImpression.
 */
package midevex.adapter.tradplus;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.NativeExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.TradPlusNativeExpressParams;
import com.renrera.alertness.frozen.R;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import java.util.UUID;

import ads.controller.ViewFragment;
import ads.FragmentAd;
import ads.ViewAd;

public final class TradPlusNativeAd extends TradPlusAd implements ViewAd, FragmentAd, View.OnAttachStateChangeListener {
    /**
     * Ensures showAd runs only on the first attach; later attaches keep the content already
     * rendered.
     */
    public boolean attachedOnce;
    /**
     * Created before the load starts and owned by this ad; the SDK renders the native view into
     * it.
     */
    public final FrameLayout container;
    public ViewFragment fragmentHolder;
    public boolean hidden;
    public final TPNative nativeAd;

    public TradPlusNativeAd(Application application, UUID uuid, AdsPage page, AdsPlacement placement, int index, WaterfallAdsLoader.Callback loadRequest, long cacheTimeout) {
        super(application, uuid, page, placement);
        this.hidden = false;
        this.attachedOnce = false;
        NativeAdListener nativeAdListener = new NativeAdListener() {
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
        // Registered before loadAd below so that an early callback still finds the loader.
        awaitLoad(index, loadRequest, cacheTimeout);
        NativeExpressParams nativeExpress = placement.getNativeExpress();
        if (nativeExpress == null) {
            nativeExpress = new NativeExpressParams();
        }
        // A missing params block becomes a fresh default, so the client-RTB flag can be read
        // without a null check.
        if (nativeExpress.tradPlusNativeExpressParams == null) {
            nativeExpress.tradPlusNativeExpressParams = new TradPlusNativeExpressParams();
        }
        String placementId = placement.base.placementId;
        if (nativeExpress.tradPlusNativeExpressParams.tradPlusClientRTB) {
            loadRequest.onClientRTB();
        }
        this.container = new FrameLayout(application);
        TPNative tpNative = new TPNative(application, placementId);
        this.nativeAd = tpNative;
        tpNative.setAdListener(nativeAdListener);
        this.nativeAd.loadAd();
    }

    @Override // ads.controller.BaseAd
    public void doRecycle() {
        super.doRecycle();
        TPNative tpNative = this.nativeAd;
        if (tpNative != null) {
            // nativeAd is final and so is not nulled; only the SDK object is destroyed.
            tpNative.onDestroy();
        }
    }

    @Override // ads.controller.BaseAd
    public void loadAdInternal(AdsRequestParams<? extends MideVex> adsRequestParams) {
        // True when the request asked for a fragment; it decides which of getView and getFragment
        // returns a non-null result.
        this.hidden = adsRequestParams.isFragment();
    }

    @Override // api.ViewAd
    public Fragment getFragment() {
        if (!this.hidden) {
            return null;
        }
        if (this.fragmentHolder == null) {
            View view = this.container;
            if (view == null) {
                view = new FrameLayout(this.context);
            } else {
                // Only the real container gets the attach listener; the fallback FrameLayout has
                // none, so nothing would ever be rendered into it.
                view.addOnAttachStateChangeListener(this);
            }
            this.fragmentHolder = ViewFragment.wrap(view);
        }
        return this.fragmentHolder;
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.NATIVE_EXPRESS;
    }

    @Override // api.ViewAd
    public View getView() {
        if (this.hidden) {
            return null;
        }
        View view = this.container;
        if (view == null) {
            return new FrameLayout(this.context);
        }
        view.addOnAttachStateChangeListener(this);
        return this.container;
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
        // Renders the loaded ad into the container; the impression then arrives through
        // onAdImpression.
        this.nativeAd.showAd(this.container, R.layout.tp_native_ad_list_item);
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public void onViewDetachedFromWindow(View view) {
    }
}
