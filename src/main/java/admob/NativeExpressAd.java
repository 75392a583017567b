/*
 * Loads a Mobile Ads SDK native ad and renders it in a NativeTemplateView whose layout depends on
 * the placement's native style. The constructor reads the style, builds an AdLoader with a load
 * listener and an event listener, and starts the request. The load listener builds the template
 * view, and the event listener forwards failure, impression, click and close to the base-class
 * callbacks. loadAdInternal records whether the caller wants a fragment, which decides whether
 * getView or getFragment hands out the view; doRecycle destroys the NativeAd and drops the view.
 */
package admob;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdmobNativeExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.NativeExpressParams;

import java.util.UUID;

import ads.controller.ViewFragment;
import templates.NativeTemplateView;

public final class NativeExpressAd extends AdmobAd implements ads.ViewAd, ads.FragmentAd {

    /**
     * Created only when a native ad arrives; it is null before loading and again after doRecycle.
     */
    public NativeTemplateView nativeAdView;
    public ViewFragment nativeFragment;

    public boolean fragmentMode = false;
    /**
     * Overwritten in the constructor before loading starts, so the load listener sees the
     * placement's value rather than this default.
     */
    public int nativeStyle = 2;

    public NativeExpressAd(Application application2, UUID id, AdsPage adsPage, AdsPlacement adsPlacement, int adIdx, WaterfallAdsLoader.Callback b2, long j) {
        super(application2, id, adsPage, adsPlacement, adIdx, b2, j);

        NativeAd.OnNativeAdLoadedListener loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            @Override
            public void onNativeAdLoaded(@NonNull NativeAd nativeAd) {
                nativeAdView = new NativeTemplateView(context);
                // template layout resource for each native style
                switch (nativeStyle) {
                    case 1:
                        nativeAdView.setTemplateViewLayoutResource(2131558473);
                        break;
                    case 3:
                        nativeAdView.setTemplateViewLayoutResource(2131558470);
                        break;
                    case 4:
                        nativeAdView.setTemplateViewLayoutResource(2131558471);
                        break;
                    default:
                        nativeAdView.setTemplateViewLayoutResource(2131558472);
                        break;
                }
                nativeAdView.setNativeAd(nativeAd);
                // The response info and paid-event routing are in place before dispatchLoaded
                // announces the ad.
                updateResponseInfo(nativeAd.getResponseInfo());
                nativeAd.setOnPaidEventListener(recycler);
                dispatchLoaded();
            }
        };
        AdListener adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                callbackHolder.dispatchInteraction(null);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callbackHolder.dispatchDismiss();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                failLoad(loadAdError.getCode(), loadAdError.getMessage());
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
                callbackHolder.dispatchShow();
            }
        };

        NativeExpressParams nativeExpressParams = adsPlacement.getNativeExpress();
        // Missing native-express params or admob params fall back to new default objects, so
        // reading the style below never meets a null.
        if (nativeExpressParams == null) {
            nativeExpressParams = new NativeExpressParams();
        }
        if (nativeExpressParams.admobNativeExpressParams == null) {
            nativeExpressParams.admobNativeExpressParams = new AdmobNativeExpressParams();
        }
        nativeStyle = nativeExpressParams.admobNativeExpressParams.nativeStyle;

        String placementId = adsPlacement.base.placementId;
        AdLoader adLoader = new AdLoader.Builder(application2, placementId)
                .forNativeAd(loadedListener)
                .withAdListener(adListener)
                .withNativeAdOptions(new NativeAdOptions.Builder().build())
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> params) {
        fragmentMode = params.isFragment();
    }

    @Override
    public void doRecycle() {
        callbackHolder.listener = null;

        if (nativeAdView != null) {
            // Destroys the NativeAd that the template holds; the view is non-null only after a
            // successful load, and that load is what set the ad.
            nativeAdView.nativeAd.destroy();
            nativeAdView = null;
        }
    }

    @Nullable
    @Override
    public Fragment getFragment() {
        if (fragmentMode) {
            // The fragment is built once, around whichever view exists at the first call, or
            // around an empty FrameLayout if the ad has not loaded yet; later calls return that
            // same fragment.
            if (nativeFragment == null) {
                FrameLayout frameLayout = nativeAdView;
                if (frameLayout == null) {
                    frameLayout = new FrameLayout(context);
                }
                nativeFragment = ViewFragment.wrap(frameLayout);
            }
            return nativeFragment;
        }
        return null;
    }

    @Nullable
    @Override
    public View getView() {
        // In fragment mode the view is handed out only through getFragment.
        if (fragmentMode) {
            return null;
        }
        if (nativeAdView == null) {
            // Until loading completes, each call returns a new empty FrameLayout.
            return new FrameLayout(context);
        }
        return nativeAdView;
    }
}
