/*
 * Adapter that serves TopOn ads to the ads manager. Construction checks the SDK version, registers
 * the reward_verify extension type and initialises the SDK from provider params. loadAd maps the
 * requested type to a TopOn ad object whose constructor starts loading and reports back to the
 * waterfall listener. showAd and handleActivityResult always return false, because showing is done
 * by the ad objects themselves.
 */
package app.topon;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.anythink.core.api.ATSDK;
import com.zenralix.midevex.TopOnAdapter;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;

import java.util.Objects;
import java.util.UUID;

import ads.controller.AdAdapter;
import ads.controller.AdsManager;
import util.ArgsAppender;

public final class TopOnAdapter2 extends AdAdapter {

    public TopOnAdapter2(AdsManager manager) {
        super(manager);
        // Throws AssertionError unless the linked SDK reports exactly 5.9.98, so a mismatched SDK
        // fails at construction rather than during loading.
        checkSdkVersion();
        // Registering the type lets request params under reward_verify be read as an
        // ActionListener, which TopOnRewardVideoAd.loadAdInternal does.
        MideVexExtensions.EXTENSION_TYPES.put("reward_verify", MideVexExtensions.ActionListener.class);
        initSdk();
    }

    public static void checkSdkVersion() {
        if (!TextUtils.equals("5.9.98", TopOnAdapter.getVersion())) {
            throw new AssertionError(ArgsAppender.appendAll(
                    new StringBuilder("MideVex not support topOn ad SDK("), TopOnAdapter.getVersion(), ")"));
        }
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.TOPON;
    }

    @Override
    public final boolean handleActivityResult(Intent intent) {
        return false;
    }

    @Override
    public final void onRelease() {}

    @Override
    public final boolean loadAd(MideVex.AdsType type, AdsRequestParams<?> params, AdsPlacement placement, int code, WaterfallAdsLoader.Callback listener) {
        var manager = this.manager;
        // Cases match enum ordinals, so reordering AdsType changes which ad is built for each
        // type.
        var index =  type.ordinal();
        switch (index) {
            case 1:
                {
                    var expireTime = manager.getCacheTimeout(MideVex.AdsProvider.TOPON, MideVex.AdsType.REWARD_VIDEO);
                    // The ad is not stored here; its constructor starts the load and hands itself
                    // to listener when it succeeds.
                    new TopOnRewardVideoAd(manager.app, manager.placeholderActivity, params.getUuid(), params.getPage(), placement, code, listener, expireTime);
                    return true;
                }
            case 3:
                {
                    long expiredTime = manager.getCacheTimeout(MideVex.AdsProvider.TOPON, MideVex.AdsType.NATIVE_EXPRESS);
                    UUID uuid = params.getUuid();
                    AdsPage page = params.getPage();
                    params.getSize();
                    new AdProviderHandler(manager.app, manager.placeholderActivity, uuid, page, placement, code, listener, expiredTime);
                    return true;
                }
            case 5:
            case 6:
                {
                    // Cases 5 and 6 share one ad class; the cache timeout is looked up for the
                    // actual type, and TopOnInterstitialAd picks its params by that type.
                    var expiredTime = manager.getCacheTimeout(MideVex.AdsProvider.TOPON, type);
                    // Application-scoped requests use the app context; the others use the
                    // requesting activity.
                    ContextWrapper activity = params.isApplication() ? manager.app : params.getActivity();
                    new TopOnInterstitialAd(activity, manager.placeholderActivity, type, params.getUuid(), params.getPage(), placement, code, listener, expiredTime);
                    return true;
                }
            case 7:
                {
                    var expiredTime = manager.getCacheTimeout(MideVex.AdsProvider.TOPON, MideVex.AdsType.BANNER_EXPRESS);
                    UUID uuid = params.getUuid();
                    AdsPage page = params.getPage();
                    params.getSize();
                    new TopOnBannerAd(manager.app, manager.placeholderActivity, uuid, page, placement, code, listener, expiredTime);
                    return true;
                }
            default:
                // Returning false tells the caller this adapter cannot serve the type.
                return false;
        }
    }

    @Override
    public final boolean showAd(Activity activity) {
        return false;
    }

    public final void initSdk() {
        var params = getProviderParams();
        // Without provider params or a TopOn section, the SDK is left uninitialised and loads will
        // go to an uninitialised SDK.
        if (params == null) {
            Objects.toString(MideVex.AdsProvider.TOPON);
            return;
        }
        var topOn = params.getTopOn();
        if (topOn == null) {
            Objects.toString(MideVex.AdsProvider.TOPON);
            return;
        }
        var app = this.app;
        ATSDK.integrationChecking(app);
        // The appId comes from the provider params and the appKey from their TopOn section.
        ATSDK.init(app, params.appId, topOn.appKey);
    }

}
