/*
 * Wraps an AppLovin MAX full-screen ad, either an interstitial or an app-open ad, behind the
 * activity-ad interface. The constructor uses adsType to pick the AppLovin params from the
 * interstitial or the external-interstitial settings, creates one of the two MAX objects and
 * starts loading at once. show(Activity) displays whichever of the two exists. The shared listener
 * turns MAX callbacks into load, show, click and dismiss events, and recycles the ad after it is
 * hidden or fails to display. doRecycle destroys whichever MAX objects remain.
 */
package ads.applovin;

import android.app.Activity;
import android.content.ContextWrapper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.AppLovinInterstitialParams;
import com.zenralix.midevex.proto.nano.MideVexProto.ExtInterstitialExpressParams;
import com.zenralix.midevex.proto.nano.MideVexProto.InterstitialExpressParams;

import ads.controller.BaseAd;
import ads.controller.ReflectUtils;
import ads.ActiveAds;
import ads.ActivityAd;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.UUID;

public final class AppLovinInterstitialAd extends ApplovinBaseAd implements ActivityAd {
    /**
     * Decides which placement settings are read, and getAdsType returns it unchanged.
     */
    public final MideVex.AdsType adsType;
    /**
     * Only one of this field and appOpenAd is created, chosen by params.appOpenAds; the other
     * stays null.
     */
    public MaxInterstitialAd interstitialAd;
    public MaxAppOpenAd appOpenAd;
    public MaxAd loadedAd;
    public final AppLovinInterstitialParams params;

    public AppLovinInterstitialAd(ContextWrapper context, Activity activity, AppLovinSdk sdk, MideVex.AdsType adsType, UUID nid, AdsPage page, AdsPlacement placement, int priority, WaterfallAdsLoader.Callback loaderHandler, long loadTimeout) {
        super(context, nid, page, placement, priority, loaderHandler, loadTimeout);
        this.adsType = adsType;

        MaxAdListener adListener = new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                loadedAd = ad;
                AppLovinInterstitialAd.this.updateFromAd(ad);
                if (params.appLovinClientRTB) {
                    // Revenue is multiplied by 100000 and truncated, so 0.012 gives 1200.
                    prepareBidding((int) (loadedAd.getRevenue() * 100000));
                }
                AppLovinInterstitialAd.this.notifyLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                error.getMessage();
                AppLovinInterstitialAd.this.notifyLoadFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A display failure and a hide both end this ad: the dismiss is dispatched first,
                // then recycle releases the MAX object.
                eventDispatcher.dispatchDismiss();
                AppLovinInterstitialAd.this.recycle();
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                eventDispatcher.dispatchShow();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                eventDispatcher.dispatchDismiss();
                AppLovinInterstitialAd.this.recycle();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                eventDispatcher.dispatchInteraction(null);
            }
        };

        // Any type other than INTERSTITIAL_EXPRESS reads the external-interstitial settings.
        // Missing settings are replaced by defaults, so params is never null.
        if (adsType == MideVex.AdsType.INTERSTITIAL_EXPRESS) {
            InterstitialExpressParams interstitialParams = placement.getInterstitialExpress();
            if (interstitialParams == null) {
                interstitialParams = new InterstitialExpressParams();
            }
            if (interstitialParams.appLovinInterstitialParams == null) {
                interstitialParams.appLovinInterstitialParams = new AppLovinInterstitialParams();
            }
            params = interstitialParams.appLovinInterstitialParams;
        } else {
            ExtInterstitialExpressParams extInterstitialParams = placement.getExtInterstitialExpress();
            if (extInterstitialParams == null) {
                extInterstitialParams = new ExtInterstitialExpressParams();
            }
            if (extInterstitialParams.appLovinInterstitialParams == null) {
                extInterstitialParams.appLovinInterstitialParams = new AppLovinInterstitialParams();
            }
            params = extInterstitialParams.appLovinInterstitialParams;
        }

        if (params.appLovinClientRTB) {
            loaderHandler.onClientRTB();
        }

        String placementId = placement.base.placementId;
        // When this wrapper was not built with an Activity, the current activity from ActiveAds is
        // passed to BaseAd.setTapjoyActivity before loading.
        if (!(context instanceof Activity)) {
            BaseAd.setTapjoyActivity(ActiveAds.currentActivity);
        }
        // The app-open ad is created without an activity, while the interstitial takes the
        // activity passed to this constructor.
        if (params.appOpenAds) {
            appOpenAd = new MaxAppOpenAd(placementId, sdk);
            appOpenAd.setListener(adListener);
            appOpenAd.setRevenueListener(revenueListener);
            appOpenAd.loadAd();
        } else {
            interstitialAd = new MaxInterstitialAd(placementId, sdk, activity);
            interstitialAd.setListener(adListener);
            interstitialAd.setRevenueListener(revenueListener);
            interstitialAd.loadAd();
        }
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> request) {
        // nothing
    }

    @Override
    public void show(Activity activity) {
        // After doRecycle both MAX objects are null, so a late show call does nothing.
        if (params.appOpenAds && appOpenAd != null) {
            appOpenAd.showAd();
        } else if (interstitialAd != null) {
            BaseAd.setTapjoyActivity(activity);
            BaseAd.resumeIronSource(activity);
            SimpleDateFormat dateFormat = ReflectUtils.dateFormat;
            // Point the interstitial's internal "aYw" field at a weak reference to the showing activity
            ReflectUtils.FieldRef ref = new ReflectUtils.FieldRef(null, null, interstitialAd);
            Object target = ref.value;
            if (target != null) {
                Class<?> cls = target.getClass();
                Field field = null;
                // Walks up the class hierarchy of the held value until some class declares the
                // field. If none does, field stays null, the setAccessible call throws, and the
                // catch leaves an empty FieldRef.
                while (field == null && cls != null) {
                    try {
                        field = cls.getDeclaredField("aYw");
                    } catch (Throwable e) {
                        cls = cls.getSuperclass();
                    }
                }
                try {
                    field.setAccessible(true);
                    // Bit 8 is Modifier.STATIC: a static field is read with a null owner, and an
                    // instance field is read from the held object.
                    if ((field.getModifiers() & 8) != 0) {
                        ref = new ReflectUtils.FieldRef(field, null, field.get(null));
                    } else {
                        Object owner = ref.value;
                        ref = new ReflectUtils.FieldRef(field, owner, field.get(owner));
                    }
                } catch (Throwable e) {
                    ref = new ReflectUtils.FieldRef(null, null, null);
                }
            }
            WeakReference<Activity> reference = new WeakReference<>(activity);
            Field refField = ref.field;
            // The weak reference is written only when the field was found; any failure while
            // setting it is ignored, and the ad is shown anyway.
            if (refField != null) {
                try {
                    refField.set(ref.owner, reference);
                    ref.value = reference;
                } catch (Throwable e) {
                }
            }
            interstitialAd.showAd();
        }
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return adsType;
    }

    @Override
    public void doRecycle() {
        // The listener is cleared before anything is destroyed, so no further events reach the
        // caller. Both MAX objects are destroyed and nulled, so a second call finds nothing to
        // destroy.
        eventDispatcher.listener = null;

        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (appOpenAd != null) {
            appOpenAd.destroy();
            appOpenAd = null;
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
}
