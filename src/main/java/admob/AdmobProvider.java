/*
 * Accepts ad loads for the AdMob provider and turns each supported ad type into the matching ad
 * object. A background thread started by the constructor waits for user consent, then posts a
 * MainThreadTask to the main thread. loadAd checks state under the provider's lock: it fails while
 * initialized is false and queues requests while initPending is true. InitCompleteListener later
 * clears initPending and replays that queue. applyMetaData passes the non-behavioral flag to the
 * Unity Ads SDK.
 */
package admob;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsEntry;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdmobProviderParams;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsProviderParams;
import com.unity3d.ads.metadata.MetaData;

import app.consent.ConsentManager;

import tasks.MainThreadTask;

import ads.controller.AdAdapter;
import ads.controller.AdsManager;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdmobProvider extends AdAdapter {

  public final AdsProviderParams providerParams;

  /**
   * In the shown code it is read and written only inside synchronized blocks on this provider.
   * While it is true, loadAd queues requests instead of loading them.
   */
  public volatile boolean initPending = false;

  /**
   * Guarded by this provider's monitor; InitCompleteListener drains it and replays the entries in
   * arrival order.
   */
  public final ArrayList<WaterfallAdsEntry> pendingRequests = new ArrayList<>();

  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  /**
   * Checked before initPending, so a request that arrives while this is false fails, even if
   * requests are being queued.
   */
  public final AtomicBoolean initialized = new AtomicBoolean(false);

  public AdmobProvider(AdsManager manager) {
    super(manager);
    // Waits until user consent allows ad requests, then continues on the main thread.
    final Thread waitForConsent =
        new Thread() {
          @Override
          public final void run() {
            while (true) {
              ConsentManager consentManager = ConsentManager.getInstance(app);
              boolean canRequestAds;
              // When consent is missing, the thread blocks on the consent manager's latch and then
              // rechecks once. If consent is still denied, it sleeps 3 s and polls again, with no
              // limit on retries.
              if (consentManager.canRequestAds()) {
                canRequestAds = true;
              } else {
                try {
                  consentManager.initLatch.await();
                } catch (InterruptedException e) {
                }
                canRequestAds = consentManager.canRequestAds();
              }
              if (canRequestAds) {
                mainHandler.post(
                    new MainThreadTask(
                        AdmobProvider.this, 9));
                // The thread posts once and then ends.
                return;
              }
              try {
                Thread.sleep(3000);
              } catch (Throwable e) {
              }
            }
          }
        };
    if (!TextUtils.equals("22.6.0", "22.6.0")) {
      throw new AssertionError("MideVex not support admob ad SDK(22.6.0)");
    }
    providerParams = getProviderParams();
    MideVexExtensions.EXTENSION_TYPES.put(
        "reward_verify", MideVexExtensions.ActionListener.class);
    // Started last, after providerParams is assigned and the extension type is registered, so the
    // posted task runs with both in place.
    waitForConsent.start();
  }

  @Override
  public final MideVex.AdsProvider getProvider() {
    return MideVex.AdsProvider.ADMOB;
  }

  @Override
  public final boolean showAd(Activity activity) {
    // True only for AdMob's own ad activity, matched by class-name prefix.
    return activity.getClass().getName().startsWith("com.google.android.gms.ads.AdActivity");
  }

  @Override
  public final boolean handleActivityResult(Intent intent) {
    ComponentName component = intent.getComponent();
    // An intent with no explicit component is never claimed.
    return component != null
        && component.getClassName() != null
        && component.getClassName().startsWith("com.google.android.gms.ads.AdActivity");
  }

  @Override
  public final boolean loadAd(
      MideVex.AdsType adsType,
      AdsRequestParams<?> requestParams,
      AdsPlacement adsPlacement,
      int requestId,
      WaterfallAdsLoader.Callback loadListener) {
    // InitCompleteListener takes the same monitor when it drains the queue. Because of that, a
    // request cannot be queued after the drain and be left unprocessed.
    synchronized (this) {
      if (!initialized.get()) {
        reportLoadFailure(
            requestParams, requestId, loadListener, MideVexErrorCode.NOT_INITIALIZED);
        // Returning true marks the request as handled; the failure itself goes to loadListener.
        return true;
      } else if (initPending) {
        pendingRequests.add(
            new WaterfallAdsEntry(
                adsType, requestParams, adsPlacement, requestId, loadListener));
        return true;
      }
    }
    // Consent is checked on every load, outside the lock. A refused request is reported, not
    // queued.
    if (!ConsentManager.getInstance(app).canRequestAds()) {
      reportLoadFailure(
          requestParams, requestId, loadListener, MideVexErrorCode.NO_USER_CONSENT);
      return true;
    }
    switch (adsType) {
      case NATIVE_EXPRESS:
        {
          final MideVex.AdsProvider provider = MideVex.AdsProvider.ADMOB;
          final MideVex.AdsType adType = MideVex.AdsType.NATIVE_EXPRESS;
          // Each ad object gets the cache timeout for its provider and type, which becomes its
          // expiry window after load.
          final long cacheTimeout = manager.getCacheTimeout(provider, adType);
          new NativeExpressAd(
              manager.app,
              requestParams.getUuid(),
              requestParams.getPage(),
              adsPlacement,
              requestId,
              loadListener,
              cacheTimeout);
          return true;
        }
      case BANNER_EXPRESS:
        {
          final MideVex.AdsProvider provider = MideVex.AdsProvider.ADMOB;
          final MideVex.AdsType adType = MideVex.AdsType.BANNER_EXPRESS;
          final long cacheTimeout = manager.getCacheTimeout(provider, adType);
          // Uses the caller's activity when there is one and falls back to the application
          // context.
          new AdmobBannerAd(
              requestParams.getActivity() != null ? requestParams.getActivity() : manager.app,
              requestParams.getUuid(),
              requestParams.getPage(),
              requestParams.getSize(),
              adsPlacement,
              requestId,
              loadListener,
              cacheTimeout);
          return true;
        }
      case INTERSTITIAL_EXPRESS:
      case EXT_INTERSTITIAL_EXPRESS:
        {
          final MideVex.AdsProvider provider = MideVex.AdsProvider.ADMOB;
          // Looks up the timeout with adsType itself, so the extended interstitial can have its
          // own cache timeout.
          final long cacheTimeout = manager.getCacheTimeout(provider, adsType);
          new InterstitialExpressAd(
              requestParams.isApplication()
                  ? manager.app
                  : requestParams.getActivity(),
              adsType,
              requestParams.getUuid(),
              requestParams.getPage(),
              adsPlacement,
              requestId,
              loadListener,
              cacheTimeout);
          return true;
        }
      case REWARD_VIDEO:
        {
          final MideVex.AdsProvider provider = MideVex.AdsProvider.ADMOB;
          final MideVex.AdsType adType = MideVex.AdsType.REWARD_VIDEO;
          final long cacheTimeout = manager.getCacheTimeout(provider, adType);
          new RewardVideoAd(
              manager.app,
              requestParams.getUuid(),
              requestParams.getPage(),
              adsPlacement,
              requestId,
              loadListener,
              cacheTimeout);
          return true;
        }
    }
    // Any other ad type is left unhandled, and false tells the caller so.
    return false;
  }

  /**
   * Runs after the Unity mediation adapter reports READY and commits the nonbehavioral flag into
   * Unity Ads metadata.
   */
  public final void applyMetaData(AdmobProviderParams admobProviderParams) {
    final MetaData metaData = new MetaData(app);
    metaData.set("user.nonbehavioral", admobProviderParams.nonbehavioral);
    metaData.commit();
  }
}
