/*
 * Wraps an AppLovin MAX native ad, loaded through a MaxNativeAdLoader, as a waterfall ad that is
 * handed out either as a view or wrapped in a fragment. The constructor resolves the native
 * settings, wires the ad and revenue listeners, and starts loading. Styles 3 and 4 load into a
 * custom template view; other styles load with no view. The listener stores the rendered view and
 * the ad, then reports the load. Show and dismiss come from window attach and detach of that view,
 * and doRecycle destroys the loaded ad through the loader before dropping every reference.
 */
package ads.applovin;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.AppLovinNativeExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.NativeExpressParams;

import ads.controller.ViewFragment;
import com.renrera.alertness.frozen.R;
import ads.FragmentAd;
import ads.ViewAd;

import java.util.UUID;

public final class AppLovinNativeAd extends ApplovinBaseAd implements ViewAd, FragmentAd, View.OnAttachStateChangeListener {
    public ViewFragment nativeFragment;
    public MaxNativeAdView nativeAdView;
    public MaxNativeAdLoader loader;
    public MaxAd loadedAd;
    /**
     * True when the request wants a fragment; getView then returns null.
     */
    public boolean hidden = false;
    /**
     * Makes show fire only on the first attach, while dismiss fires on every detach.
     */
    public boolean attached = false;
    public final AppLovinNativeExpressParams params;

    public AppLovinNativeAd(Application application, AppLovinSdk sdk, UUID nid, AdsPage page, AdsPlacement placement, int priority, WaterfallAdsLoader.Callback loaderHandler, long loadTimeout) {
        super(application, nid, page, placement, priority, loaderHandler, loadTimeout);

        MaxNativeAdListener adListener = new MaxNativeAdListener() {
            @Override
            public void onNativeAdLoaded(@Nullable MaxNativeAdView adView, MaxAd ad) {
                super.onNativeAdLoaded(adView, ad);
                // The view may be null per the annotation; getView and getFragment then fall back
                // to an empty FrameLayout.
                nativeAdView = adView;
                loadedAd = ad;
                AppLovinNativeAd.this.updateFromAd(ad);
                if (params.appLovinClientRTB) {
                    // Revenue is multiplied by 100000 and truncated, so 0.004 becomes 400.
                    prepareBidding((int) (ad.getRevenue() * 100000));
                }
                AppLovinNativeAd.this.notifyLoaded();
            }

            @Override
            public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
                super.onNativeAdLoadFailed(adUnitId, error);
                AppLovinNativeAd.this.notifyLoadFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onNativeAdClicked(MaxAd ad) {
                super.onNativeAdClicked(ad);
                eventDispatcher.dispatchInteraction(null);
            }
        };

        NativeExpressParams nativeParams = placement.getNativeExpress();
        // Missing native settings become defaults, so params is never null and nativeStyle reads
        // its default.
        if (nativeParams == null) {
            nativeParams = new NativeExpressParams();
            nativeParams.appLovinNativeExpressParams = new AppLovinNativeExpressParams();
        }
        if (nativeParams.appLovinNativeExpressParams == null) {
            nativeParams.appLovinNativeExpressParams = new AppLovinNativeExpressParams();
        }
        params = nativeParams.appLovinNativeExpressParams;

        int templateId = params.nativeStyle;

        if (params.appLovinClientRTB) {
            loaderHandler.onClientRTB();
        }

        String placementId = placement.base.placementId;
        loader = new MaxNativeAdLoader(placementId, sdk, application);
        loader.setNativeAdListener(adListener);
        loader.setRevenueListener(revenueListener);

        // Styles 3 and 4 render into a local layout bound through the view binder: 4 chooses the
        // leader layout and 3 the mrec one. Every other value loads without a supplied view.
        if (templateId == 3 || templateId == 4) {
            int layout = R.layout.mrec_with_custom_template_layout;
            if (templateId == 4) {
                layout = R.layout.leader_with_custom_template_layout;
            }
            // Create a native ad view with the template.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layout)
                    .setTitleTextViewId(R.id.title_text_view)
                    .setBodyTextViewId(R.id.body_text_view)
                    .setAdvertiserTextViewId(R.id.advertiser_textView)
                    .setIconImageViewId(R.id.icon_image_view)
                    .setMediaContentViewGroupId(R.id.media_view_container)
                    .setOptionsContentViewGroupId(R.id.options_view)
                    .setCallToActionButtonId(R.id.cta_button)
                    .build();
            MaxNativeAdView adView = new MaxNativeAdView(binder, context);
            loader.loadAd(adView);
        } else {
            loader.loadAd();
        }
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public View getView() {
        View view;
        if (hidden) {
            view = null;
        } else {
            if (nativeAdView == null) {
                // Before the ad view arrives, an empty frame is returned; it has no attach
                // listener, so it never triggers show.
                view = new FrameLayout(context);
            } else {
                // The listener is removed before being added, so it is registered only once.
                nativeAdView.removeOnAttachStateChangeListener(this);
                nativeAdView.addOnAttachStateChangeListener(this);
                view = nativeAdView;
            }
        }
        return view;
    }

    @Override
    public Fragment getFragment() {
        if (hidden) {
            // The fragment is built once and cached, so it wraps whatever view existed at the
            // first call; a view that arrives later is not put into it.
            if (nativeFragment == null) {
                View view;
                if (nativeAdView == null) {
                    view = new FrameLayout(context);
                } else {
                    nativeAdView.addOnAttachStateChangeListener(this);
                    view = nativeAdView;
                }
                nativeFragment = ViewFragment.wrap(view);
            }
            return nativeFragment;
        }
        return null;
    }

    @Override
    public void doRecycle() {
        // Clearing the listener first keeps teardown from sending events to the caller.
        eventDispatcher.listener = null;

        if (loader != null) {
            // The loaded ad is destroyed only when one arrived. The loader is destroyed and its
            // reference dropped either way.
            if (loadedAd != null) {
                loader.destroy(loadedAd);
            }
            loader.destroy();
            loader = null;
        }

        if (nativeAdView != null) {
            nativeAdView = null;
        }

        if (loadedAd != null) {
            loadedAd = null;
        }
    }

    @Override
    public void onHook() {
        // nothing
    }

    @Override
    public void onDetach() {
        // nothing
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (!attached) {
            attached = true;
            eventDispatcher.dispatchShow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Every detach dispatches a dismiss and unregisters this listener, so a later re-attach of
        // the same view reports nothing until getView registers it again.
        if (nativeAdView != null) {
            nativeAdView.removeOnAttachStateChangeListener(this);
        }
        eventDispatcher.dispatchDismiss();
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> request) {
        // Only records the delivery mode; loading already started in the constructor.
        hidden = request.isFragment();
    }
}
