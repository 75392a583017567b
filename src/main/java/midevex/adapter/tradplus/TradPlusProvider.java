/*
 * Registers TradPlus as an ad source. Construction checks the bundled SDK version, registers the
 * reward_verify extension key and initializes the SDK with the app id from the provider params.
 * loadAd picks an ad class from the ad type, asks the manager for that type's cache timeout and
 * constructs the ad. The ad's constructor starts the SDK load and reports back through the loader
 * callback, so the new object is not kept here.
 */
package midevex.adapter.tradplus;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.zenralix.midevex.TradPlusAdapter;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsProviderParams;
import com.tradplus.ads.open.TradPlusSdk;

import java.util.Objects;
import java.util.UUID;

import ads.controller.AdAdapter;
import ads.controller.AdsManager;

public final class TradPlusProvider extends AdAdapter {
    public TradPlusProvider(AdsManager adsManager) {
        super(adsManager);
        checkSdkVersion();
        // Maps the "reward_verify" key to ActionListener, so a request can carry a listener that
        // TradPlusRewardAd.loadAdInternal reads back.
        MideVexExtensions.EXTENSION_TYPES.put("reward_verify", MideVexExtensions.ActionListener.class);
        initSdk();
    }

    // The adapter only works with the TradPlus SDK version it was built against.
    public static void checkSdkVersion() {
        if (!TextUtils.equals("9.5.0.1", TradPlusAdapter.getVersion())) {
            throw new AssertionError("MideVex not support tradplus ad SDK(" + TradPlusAdapter.getVersion() + ")");
        }
    }

    @Override // ads.controller.AdAdapter
    public final boolean handleActivityResult(Intent intent) {
        return false;
    }

    @Override // ads.controller.AdAdapter
    public final boolean loadAd(MideVex.AdsType adsType, AdsRequestParams<?> adsRequestParams, AdsPlacement placement, int index, WaterfallAdsLoader.Callback loadRequest) {
        long nativeCacheTimeout;
        long cacheTimeout;
        long cacheTimeout2;
        int ordinal = adsType.ordinal();
        // Ordinal 1 builds a reward ad, 3 a native ad, 5 or 6 an interstitial with the given
        // adsType, and 7 a banner; any other ordinal returns false.
        if (ordinal != 1) {
            if (ordinal != 3) {
                if (ordinal != 5 && ordinal != 6) {
                    if (ordinal != 7) {
                        return false;
                    }
                    cacheTimeout2 = this.manager.getCacheTimeout(MideVex.AdsProvider.TRADPLUS, MideVex.AdsType.BANNER_EXPRESS);
                    // The banner uses the request's activity when there is one, and otherwise the
                    // application.
                    ContextWrapper context = adsRequestParams.getActivity() != null ? adsRequestParams.getActivity() : this.manager.app;
                    UUID uuid = adsRequestParams.getUuid();
                    AdsPage page = adsRequestParams.getPage();
                    adsRequestParams.getSize();
                    new TradPlusBannerAd(context, uuid, page, placement, index, loadRequest, cacheTimeout2);
                    return true;
                }
                cacheTimeout = this.manager.getCacheTimeout(MideVex.AdsProvider.TRADPLUS, adsType);
                // The interstitial gets the application when the request is application-scoped,
                // and otherwise the request's activity.
                new TradPlusInterstitialAd(adsRequestParams.isApplication() ? this.manager.app : adsRequestParams.getActivity(), adsType, adsRequestParams.getUuid(), adsRequestParams.getPage(), placement, index, loadRequest, cacheTimeout);
                return true;
            }
            nativeCacheTimeout = this.manager.getCacheTimeout(MideVex.AdsProvider.TRADPLUS, MideVex.AdsType.NATIVE_EXPRESS);
            Application application = this.manager.app;
            UUID uuid = adsRequestParams.getUuid();
            AdsPage page = adsRequestParams.getPage();
            adsRequestParams.getSize();
            new TradPlusNativeAd(application, uuid, page, placement, index, loadRequest, nativeCacheTimeout);
            return true;
        }
        cacheTimeout2 = this.manager.getCacheTimeout(MideVex.AdsProvider.TRADPLUS, MideVex.AdsType.REWARD_VIDEO);
        // Reward and native ads are always built with the application context.
        new TradPlusRewardAd(this.manager.app, adsRequestParams.getUuid(), adsRequestParams.getPage(), placement, index, loadRequest, cacheTimeout2);
        return true;
    }

    @Override // ads.controller.AdAdapter
    public final boolean showAd(Activity activity) {
        // Showing through the provider is not supported; full-screen ads show themselves through
        // ActivityAd.show.
        return false;
    }

    public final void initSdk() {
        AdsProviderParams providerParams = getProviderParams();
        // Without provider params, the SDK is not initialized here.
        if (providerParams == null) {
            Objects.toString(MideVex.AdsProvider.TRADPLUS);
        } else {
            TradPlusSdk.initSdk(this.app, providerParams.appId);
        }
    }

    @Override // ads.controller.AdAdapter
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.TRADPLUS;
    }
}
