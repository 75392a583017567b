/*
 * Wraps one TopOn native ad for the waterfall loader. The constructor registers the load callback
 * through awaitLoad and starts the request at once. onNativeLoaded then takes the ad from
 * ATNative, attaches its event and dislike listeners and reports success, or reports failure when
 * ATNative holds no ad. loadAdInternal records whether the request wants a fragment, and that flag
 * chooses whether getView or getFragment hands out the rendered adView. doRecycle destroys the ad
 * and drops the reference.
 */
package app.topon;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.NativeAd;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;

import java.util.UUID;

import ads.FragmentAd;
import ads.ViewAd;
import ads.controller.ViewFragment;

/**
 * TopOn native ad: requested at once, rendered into its ATNativeAdView when first shown as a view
 * or a fragment.
 */
public final class AdProviderHandler extends TopOnAdProvider implements ViewAd, FragmentAd {
    public final ATNative atNative;
    public final ATNativeAdView adView;
    public NativeAd nativeAd;
    public ViewFragment fragment;
    public boolean fragmentMode;

    public AdProviderHandler(Application app, Activity activity, UUID uuid, AdsPage page, AdsPlacement placement,
                             int index, WaterfallAdsLoader.Callback callback, long expiredTime) {
        super(app, uuid, page, placement);
        awaitLoad(index, callback, expiredTime);
        this.adView = new ATNativeAdView(app);
        this.atNative = new ATNative(activity, placement.base.placementId, new NativeNetworkListener(this));
        this.atNative.makeAdRequest();
    }

    public void onNativeLoaded() {
        nativeAd = atNative.getNativeAd();
        if (nativeAd == null) {
            reportFailed(new AdError("", "no native ad"));
            return;
        }
        nativeAd.setNativeEventListener(new NativeEventListener(this));
        nativeAd.setDislikeCallbackListener(new NativeDislikeListener(this));
        reportLoaded();
    }

    private View render() {
        // Rendering happens once: a non-empty adView means renderAdContainer already ran, so
        // repeated getView or getFragment calls reuse it. Before the ad has loaded, the empty view
        // is returned.
        if (nativeAd != null && adView.getChildCount() == 0) {
            nativeAd.renderAdContainer(adView);
        }
        return adView;
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> request) {
        fragmentMode = request.isFragment();
    }

    @Override
    public View getView() {
        // In fragment mode this returns null, and the view is reached only through getFragment.
        return fragmentMode ? null : render();
    }

    @Override
    public Fragment getFragment() {
        if (!fragmentMode) return null;
        // The wrapping fragment is made once and reused, around whatever render returned at that
        // moment.
        if (fragment == null) fragment = ViewFragment.wrap(render());
        return fragment;
    }

    @Override
    public void doRecycle() {
        super.doRecycle();
        if (nativeAd != null) {
            nativeAd.destory();
            nativeAd = null;
        }
    }
}
