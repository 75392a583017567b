/*
 * Wraps a Mobile Ads SDK banner so it can be handed out either as a plain view or as a fragment.
 * The constructor works out the banner size in dp from the requested pixel size, can ask for a
 * collapsible banner, and starts loading at once. The SDK listener turns load, failure,
 * impression, click and close events into the shared base-class callbacks. loadAdInternal then
 * records whether the caller wants a fragment, and that flag decides whether getView or
 * getFragment hands out the AdView; doRecycle detaches the listener and destroys the view.
 */
package admob;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.BannerExpressParams;

import java.util.UUID;

public final class AdmobBannerAd extends AdmobAd implements ads.ViewAd, ads.FragmentAd {
    /**
     * Created and loaded in the constructor; doRecycle sets it back to null, so code that runs
     * after recycling sees null.
     */
    public AdView adView;
    /**
     * Created lazily by getFragment and reused on every later call.
     */
    public BannerFragment bannerFragment;
    /**
     * True when the request asked for fragment mode; getView then returns null and getFragment
     * returns the wrapper, so at most one of the two yields the banner.
     */
    public boolean hidden = false;
    /**
     * 0 means a normal banner, 1 a banner that collapses from the bottom and 2 one that collapses
     * from the top; the value is read from the placement's banner-express params when they are
     * present.
     */
    public int collapsibleType = 0;

    public AdmobBannerAd(ContextWrapper context, UUID id, AdsPage adsPage, Size size, AdsPlacement adsPlacement, int adIdx, WaterfallAdsLoader.Callback b2, long j) {
        super(context, id, adsPage, adsPlacement, adIdx, b2, j);
        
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

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Records the response info and routes paid events to recycler before
                // dispatchLoaded announces the load.
                updateResponseInfo(adView.getResponseInfo());
                adView.setOnPaidEventListener(recycler);
                dispatchLoaded();
            }
        };


        String placementId = adsPlacement.base.placementId;
        BannerExpressParams bannerExpressParams = adsPlacement.getBannerExpress();
        if (bannerExpressParams != null && bannerExpressParams.admobBannerParams != null) {
            collapsibleType = bannerExpressParams.admobBannerParams.collapsibleType;
        }

        AdSize admobSize;
        int width = size.getWidth();
        // A width of -1 means match the screen, so the display's width in pixels is used instead.
        if (width == -1) {
            // fall back to the screen width
            DisplayMetrics displayMetrics = context.getApplicationContext().getResources().getDisplayMetrics();
            width = new Size(displayMetrics.widthPixels, displayMetrics.heightPixels).getWidth();
        } else {
            width = size.getWidth();
        }
        // pixels to dp
        int widthDp = (int) (width / this.context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5F);
        int heightDp;
        if (size.getHeight() > 0) {
            heightDp = (int) (size.getHeight() / this.context.getApplicationContext().getResources().getDisplayMetrics().density + 0.5F);
        } else {
            // -1 marks that there is no fixed height, which selects the adaptive size below.
            heightDp = -1;
        }

        // The anchored adaptive size is computed for every width but is used only when no positive
        // height was given; otherwise a fixed widthDp by heightDp size is built.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, widthDp);
        if (heightDp <= 0) {
            admobSize = adSize;
        } else {
            admobSize = new AdSize(widthDp, heightDp);
        }

        adView = new AdView(context);
        adView.setAdUnitId(placementId);
        adView.setAdSize(admobSize);

        AdRequest.Builder reqBuilder = new AdRequest.Builder();
        // Any nonzero type adds a network-extras bundle, but only 1 and 2 put a collapsible value
        // in it; any other value sends the bundle empty.
        if (collapsibleType != 0) {
            Bundle extra = new Bundle();
            if (collapsibleType == 1) {
                extra.putString("collapsible", "bottom");
            } else if (collapsibleType == 2) {
                extra.putString("collapsible", "top");
            }
            reqBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extra);
        }
        // The listener is attached before loadAd, so every load callback reaches it.
        adView.setAdListener(adListener);
        adView.loadAd(reqBuilder.build());
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.BANNER_EXPRESS;
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> params) {
        // Runs after the constructor has already started loading, so it only chooses how the
        // finished AdView is handed out.
        hidden = params.isFragment();
    }

    @Override
    public void doRecycle() {
        // Detaches the caller's listener from callbackHolder before the view is torn down.
        callbackHolder.listener = null;

        if (adView != null) {
            adView.setAdListener(null);
            adView.destroy();
            adView = null;
        }
    }

    /**
     * Fragment that hosts the banner and forwards pause, resume and destroy to the AdView it
     * holds, so the ad follows the fragment's lifecycle. Its onDestroy acts on the same AdView
     * that doRecycle also destroys.
     */
    public static class BannerFragment extends Fragment {
        public AdView adView;

        public void onPause() {
            super.onPause();
            AdView v = this.adView;
            if (v != null) {
                v.pause();
            }
        }

        public void onResume() {
            super.onResume();
            AdView v = this.adView;
            if (v != null) {
                v.resume();
            }
        }

        public void onDestroy() {
            super.onDestroy();
            AdView v = this.adView;
            if (v != null) {
                v.destroy();
            }
        }

        @Nullable
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // Until an AdView is attached, an empty FrameLayout stands in so the fragment still
            // has a view.
            View v = this.adView;
            if (v != null) {
                return v;
            } else {
                return new FrameLayout(this.getContext());
            }
        }
    }

    @Nullable
    @Override
    public Fragment getFragment() {
        if (hidden) {
            if (bannerFragment == null) {
                bannerFragment = new BannerFragment();
                AdmobBannerAd.BannerFragment f = bannerFragment;

                // Hands the current AdView to the newly created fragment; the fragment is then
                // reused and keeps that view on later calls.
                if (!f.isAdded() && f.adView == null) {
                    f.adView = adView;
                }
            }
            return bannerFragment;
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public View getView() {
        return hidden ? null : adView;
    }
}
