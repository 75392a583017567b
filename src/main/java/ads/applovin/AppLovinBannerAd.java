/*
 * Wraps an AppLovin MAX banner as a waterfall ad that is handed out either as a plain view or
 * inside a fragment. The constructor resolves the placement's AppLovin banner settings, builds the
 * MaxAdView with its listeners and starts loading at once. Load results go back through
 * notifyLoaded or notifyLoadFailed on the base class. loadAdInternal later records whether the
 * request wants a fragment, and that decides whether getView or getFragment returns the ad. Show
 * is reported once, when the wrapping layout first attaches to a window, and doRecycle destroys
 * the banner.
 */
package ads.applovin;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.matrix.SystemInfo;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.AppLovinBannerParams;
import com.zenralix.midevex.proto.nano.MideVexProto.BannerExpressParams;

import ads.FragmentAd;
import ads.ViewAd;

import java.util.UUID;

public final class AppLovinBannerAd extends ApplovinBaseAd implements ViewAd, FragmentAd, View.OnAttachStateChangeListener {
    public MaxAdView maxAdView;
    public BannerFragment fragment;
    public FrameLayout layout;
    public MaxAd loadedAd;
    /**
     * True when the request asked for a fragment; getView then returns null and only getFragment
     * hands out the ad.
     */
    public boolean hidden = false;
    /**
     * Set on the first window attach so that show is dispatched at most once per instance, even if
     * the layout is attached again.
     */
    public boolean attached = false;

    public final AppLovinBannerParams params;

    public AppLovinBannerAd(ContextWrapper context, AppLovinSdk sdk, UUID nid, AdsPage page, AdsPlacement placement, int priority, WaterfallAdsLoader.Callback loaderHandler, long loadTimeout) {
        super(context, nid, page, placement, priority, loaderHandler, loadTimeout);

        // The callbacks read params, which is assigned further down; this works because loadAd is
        // called only at the end of the constructor, after params is set.
        MaxAdViewAdListener adListener = new MaxAdViewAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                loadedAd = ad;
                AppLovinBannerAd.this.updateFromAd(ad);
                if (params.appLovinClientRTB) {
                    // With client-side bidding on, the reported revenue is multiplied by 100000
                    // and truncated to an int before the bid is prepared; for example, a revenue
                    // of 0.0025 becomes 250.
                    prepareBidding((int) (loadedAd.getRevenue() * 100000));
                }
                AppLovinBannerAd.this.notifyLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                AppLovinBannerAd.this.notifyLoadFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure is reported as a dismiss; unlike the interstitial, the banner
                // is not recycled here.
                eventDispatcher.dispatchDismiss();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                eventDispatcher.dispatchInteraction(null);
            }

            @Override
            public void onAdExpanded(MaxAd ad) {
            }

            @Override
            public void onAdCollapsed(MaxAd ad) {
            }
        };

        String placementId = placement.base.placementId;
        BannerExpressParams bannerParams = placement.getBannerExpress();
        // A placement without banner settings falls back to default AppLovin banner params, so
        // params is never null and every flag reads its default.
        if (bannerParams == null) {
            bannerParams = new BannerExpressParams();
            bannerParams.appLovinBannerParams = new AppLovinBannerParams();
        }
        if (bannerParams.appLovinBannerParams == null) {
            bannerParams.appLovinBannerParams = new AppLovinBannerParams();
        }
        params = bannerParams.appLovinBannerParams;

        if (params.appLovinClientRTB) {
            loaderHandler.onClientRTB();
        }

        layout = new FrameLayout(context);
        maxAdView = new MaxAdView(placementId, sdk, context);
        maxAdView.setRevenueListener(revenueListener);
        maxAdView.setListener(adListener);
        // Auto-refresh is switched on or off before the first loadAd. When it is off, the extra
        // parameter is set before stopAutoRefresh is called.
        if (params.autoRefresh) {
            maxAdView.startAutoRefresh();
        } else {
            maxAdView.setExtraParameter("allow_pause_auto_refresh_immediately", "true");
            maxAdView.stopAutoRefresh();
        }
        maxAdView.loadAd();
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> request) {
        // Only records the delivery mode; the load itself already started in the constructor.
        hidden = request.isFragment();
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.BANNER_EXPRESS;
    }

    @Override
    public View getView() {
        if (hidden) {
            return null;
        }
        return buildView();
    }

    /**
     * Builds the container lazily and adds the banner only if it has no parent yet, so repeated
     * calls reuse one layout. After doRecycle, maxAdView is null and an empty layout is returned.
     * The banner height is the loaded ad's height converted from dp to pixels, so this relies on
     * onAdLoaded having run.
     */
    public View buildView() {
        if (layout == null) {
            layout = new FrameLayout(context);
        }

        if (maxAdView == null) {
            return layout;
        }

        if (maxAdView.getParent() == null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SystemInfo.dpToPx(loadedAd.getSize().getHeight(), context));
            layout.addView(maxAdView, params);
        }
        // Attaching this layout to a window is what triggers the show event in
        // onViewAttachedToWindow.
        layout.addOnAttachStateChangeListener(this);
        return layout;
    }

    @Override
    public Fragment getFragment() {
        // The fragment is built once and cached; outside fragment mode null is returned.
        if (hidden) {
            if (fragment == null) {
                View view = buildView();

                BannerFragment f = new BannerFragment();
                // A newly created fragment is never added and has no adView, so both checks pass
                // and it always takes maxAdView.
                if (!f.isAdded()) {
                    if (f.adView == null) {
                        f.adView = maxAdView;
                    }
                }
                f.view = view;
                fragment = f;
            }
            return fragment;
        }
        return null;
    }

    @Override
    public void doRecycle() {
        // Clearing the listener first stops further events from reaching the caller before the
        // banner is destroyed.
        eventDispatcher.listener = null;

        if (maxAdView != null) {
            maxAdView.destroy();
            maxAdView = null;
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
// nothing
    }

    /**
     * Serves the prebuilt layout as its view and destroys the banner it holds when the fragment
     * itself is destroyed.
     */
    public static class BannerFragment extends Fragment {
        public MaxAdView adView;
        public View view;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return view;
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            if (adView != null) {
                adView.destroy();
            }
        }
    }
}
