/*
 * Adapter that starts the AppLovin SDK once user consent allows ads, and routes load requests to
 * the per-format ad classes. The constructor checks the linked SDK version, then starts a
 * background thread that waits for consent and posts initialization to the main thread. loadAd,
 * under this object's lock, fails requests that arrive before that post runs and queues them in
 * pendingRequests while initPending is set. Otherwise it builds an ad object for the requested
 * type. SdkInitListener clears initPending under the same lock and replays the queue.
 */
package ads.applovin;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.sdk.AppLovinMediationProvider;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsEntry;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsProviderParams;

import ads.controller.AdAdapter;
import ads.controller.AdsManager;
import app.consent.ConsentManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ApplovinProvider extends AdAdapter {

    /**
     * Null until the consent thread's main-thread task runs; onRelease skips its settings while it
     * is null.
     */
    public AppLovinSdk sdk;
    /**
     * Set true right after initializeSdk is called, not when the SDK reports ready; initPending
     * covers that gap.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public final Handler mainHandler;
    /**
     * Requests that arrive between the start of initialization and onSdkInitialized; guarded by
     * this object's lock.
     */
    public final ArrayList<WaterfallAdsEntry> pendingRequests = new ArrayList<>();
    /**
     * Written on the main thread and by SdkInitListener, and read inside loadAd's lock.
     */
    public volatile boolean initPending = false;
    public final AdsProviderParams params;

    public ApplovinProvider(AdsManager manager) {
        super(manager);
        // Polls consent. If ads cannot be requested yet, it waits on the consent latch and checks
        // again; if still refused, it sleeps 3 seconds and loops. Once the latch is released,
        // await returns at once, so a refusal is rechecked every 3 seconds. The thread exits after
        // posting init.
        Thread thread = new Thread() {
            @Override
            public final void run() {
                while (true) {
                    ConsentManager consent = ConsentManager.getInstance(app);
                    boolean accepted;
                    if (consent.canRequestAds()) {
                        accepted = true;
                    } else {
                        // Wait until the consent state is known
                        try {
                            consent.initLatch.await();
                        } catch (InterruptedException e) {
                            // ignore
                        }
                        accepted = consent.canRequestAds();
                    }
                    if (accepted) {
                        mainHandler.post(() -> {
                            // initPending is raised before initialized, so any loadAd that sees
                            // initialized true also queues until onSdkInitialized clears the flag.
                            initPending = true;
                            initialized.set(false);
                            sdk = AppLovinSdk.getInstance(app);
                            // Applies privacy and sound settings from the provider params before
                            // the SDK initializes.
                            onRelease();
                            sdk.setMediationProvider(AppLovinMediationProvider.MAX);
                            sdk.initializeSdk(new SdkInitListener(ApplovinProvider.this));
                            initialized.set(true);
                        });
                        return;
                    }
                    try {
                        Thread.sleep(3000);
                    } catch (Throwable e) {
                        // ignore
                    }
                }
            }
        };
        String dependVersion = "12.1.0";
        // Construction fails with AssertionError unless AppLovinSdk.VERSION equals exactly 12.1.0.
        if (!TextUtils.equals(dependVersion, AppLovinSdk.VERSION)) {
            throw new AssertionError("MideVex not support applovin ad SDK(" + dependVersion + ")");
        }
        params = getProviderParams();
        MideVexExtensions.EXTENSION_TYPES.put("reward_verify", MideVexExtensions.ActionListener.class);
        // Created before thread.start, so the consent thread never sees a null handler.
        mainHandler = new Handler(Looper.getMainLooper());
        thread.start();
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.APPLOVIN;
    }

    @Override
    public final boolean showAd(Activity ctx) {
        return false;
    }

    @Override
    public final boolean handleActivityResult(Intent data) {
        return false;
    }

    /**
     * Returns true whenever the request was taken, including queued requests and failures reported
     * through the callback. It returns false only for ad types not handled here.
     */
    @Override
    public final boolean loadAd(MideVex.AdsType type, AdsRequestParams<?> params, AdsPlacement placement, int requestCode, WaterfallAdsLoader.Callback callback) {
        synchronized (this) {
            // Before initialization has been posted, requests fail at once with NOT_INITIALIZED
            // instead of being queued.
            if (!initialized.get()) {
                reportLoadFailure(params, requestCode, callback, MideVexErrorCode.NOT_INITIALIZED);
                return true;
            } else if (initPending) {
                pendingRequests.add(new WaterfallAdsEntry(type, params, placement, requestCode, callback));
                return true;
            }
        }
        // Consent is checked on every load, not only at init.
        if (!ConsentManager.getInstance(app).canRequestAds()) {
            reportLoadFailure(params, requestCode, callback, MideVexErrorCode.NO_USER_CONSENT);
            return true;
        }
        switch (type) {
            case NATIVE_EXPRESS:
                params.getSize();
                // Each case builds an ad with the callback and a cache timeout looked up for this
                // provider and ad type; the new object is not kept here.
                new AppLovinNativeAd(manager.app, sdk, params.getUuid(), params.getPage(), placement, requestCode, callback, manager.getCacheTimeout(getProvider(), MideVex.AdsType.NATIVE_EXPRESS));
                return true;
            case INTERSTITIAL_EXPRESS:
            case EXT_INTERSTITIAL_EXPRESS:
                // Interstitials use the application context when the params ask for it, and the
                // request's activity otherwise.
                ContextWrapper ctx = params.isApplication() ? manager.app : params.getActivity();
                new AppLovinInterstitialAd(ctx, manager.placeholderActivity, sdk, type, params.getUuid(), params.getPage(), placement, requestCode, callback, manager.getCacheTimeout(getProvider(), type));
                return true;
            case REWARD_VIDEO:
                new AppLovinRewardAd(manager.app, manager.placeholderActivity, sdk, params.getUuid(), params.getPage(), placement, requestCode, callback, manager.getCacheTimeout(getProvider(), MideVex.AdsType.REWARD_VIDEO));
                return true;
            case BANNER_EXPRESS:
                // Banners prefer the request's activity and fall back to the application.
                ctx = params.getActivity() != null ? params.getActivity() : manager.app;
                params.getSize();
                new AppLovinBannerAd(ctx, sdk, params.getUuid(), params.getPage(), placement, requestCode, callback, manager.getCacheTimeout(getProvider(), MideVex.AdsType.BANNER_EXPRESS));
                return true;
        }
        return false;
    }

    @Override
    public final void onRelease() {
        // Re-reads the provider params instead of using the params field. It does nothing until
        // the SDK exists and the params have an AppLovin section.
        AdsProviderParams pars = getProviderParams();
        if (pars != null && pars.hasApplovin() && sdk != null) {
            AppLovinPrivacySettings.setIsAgeRestrictedUser(pars.getApplovin().isAgeRestrictedUser, app);
            sdk.getSettings().setMuted(pars.getApplovin().muted);
            sdk.getSettings().setLocationCollectionEnabled(pars.getApplovin().enableLocationCollection);
        }
    }
}
