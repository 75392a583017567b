/*
 * Base for AdMob-backed ads. It reports one load outcome per request to a waterfall loader
 * callback and records the mediation details of the network that filled. The details set by
 * updateResponseInfo feed getProvider and fillEventParams. dispatchLoaded and failLoad both clear
 * loadListener, so whichever runs first delivers the only result for requestId. onPaid turns paid
 * events into priceInfo and forwards them through callbackHolder.
 */
package admob;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.rtb.BiddingSupport;



import ads.controller.AdEventHandler;
import ads.controller.AdEventLogger;
import ads.controller.BaseAd;

import v5.AdCallback;

import java.util.HashMap;
import java.util.UUID;

public abstract class AdmobAd extends BaseAd {
  public static final int NO_ERROR = 0;
  /**
   * Cache lifetime chosen by the provider for this ad type. It is counted from load, not from
   * creation, because dispatchLoaded uses it to set expireTime.
   */
  public final long timeoutMs;
  /**
   * Echoed back in every success or failure so the loader can match the result to its request.
   */
  public final int requestId;
  /**
   * Non-null only until the first outcome is reported; both reporting methods null it, so later
   * outcomes become no-ops.
   */
  public WaterfallAdsLoader.Callback loadListener;
  public final long startTime;
  public long loadTime;
  /**
   * Kept on the elapsedRealtime clock, unlike startTime and loadTime, so compare it with
   * SystemClock.elapsedRealtime() and not with currentTimeMillis().
   */
  public long expireTime;
  public String responseId;
  public String mediationAdapterClassName;
  public String adapterClassName;
  public String adSourceName;
  public String adSourceId;
  public String adSourceInstanceName;
  public String adSourceInstanceId;
  public final AdEventHandler callbackHolder;
  /**
   * A single listener per ad that routes paid events to onPaid.
   */
  public final OnPaidEventListener recycler = this::onPaid;

  public AdmobAd(
      ContextWrapper contextWrapper, UUID uuid, AdsPage page, AdsPlacement placement, int requestId, WaterfallAdsLoader.Callback loadListener, long timeoutMs) {
    super(contextWrapper, uuid, page, placement);
    this.loadListener = loadListener;
    this.timeoutMs = timeoutMs;
    this.requestId = requestId;
    startTime = System.currentTimeMillis();
    callbackHolder = new AdEventHandler(this);
  }

  /**
   * Reports a load failure at most once. With a non-null message the details map carries code and
   * message; otherwise it is empty. If no listener remains, nothing happens: no bidding notice and
   * no recycle.
   */
  public final void failLoad(int code, String message) {
    if (loadListener != null) {
      if (message == null) {
        loadListener.onLoadFailure(
            requestId,
            MideVexErrorCode.of(code),
            new HashMap<String, Object>());
      } else {
        MideVexErrorCode errorCode = MideVexErrorCode.of(code);
        HashMap<String, Object> details = new HashMap<>();
        details.put("code", code);
        details.put("message", message);
        loadListener.onLoadFailure(requestId, errorCode, details);
      }
      // When bidding support is present, it is told the request ended with no fill at a zero
      // price.
      if (biddingSupport != null) {
        biddingSupport.notifyResult(context, BiddingSupport.BiddingResult.ADS_NO_FILL, 0, null);
      }
      // Cleared before recycle so that a repeated call or a later dispatchLoaded is ignored.
      loadListener = null;
      recycle();
    }
  }

  /** Revenue of an impression: micros per impression become preciseEcpm (USD x 100000 per impression). */
  public final void onPaid(AdValue value) {
    // Integer division truncates: 1,234,567 micros gives 123,456.
    priceInfo.preciseEcpm = (int) (value.getValueMicros() / 10);
    priceInfo.precisionType = value.getPrecisionType();
    priceInfo.currencyCode = value.getCurrencyCode();
    callbackHolder.dispatchPaid(priceInfo);
  }

  public final void dispatchLoaded() {
    if (loadListener != null) {
      // Expiry starts at load. For example, a 3,600,000 ms timeout loaded at elapsed time 10,000
      // expires at 3,610,000.
      loadTime = System.currentTimeMillis();
      expireTime = SystemClock.elapsedRealtime() + timeoutMs;
      // Delivered as a message (what 1, arg1 requestId, obj this) through the callback's message
      // queue instead of a direct call. Unlike failLoad, this path does not recycle the ad.
      loadListener.obtainMessage(1, requestId, 0, this).sendToTarget();
      loadListener = null;
    }
  }

  @Override
  public final long getCreateTime() {
    return startTime;
  }

  @Override
  public final long getExpireTime() {
    return expireTime;
  }

  @Override
  public final MideVex.AdsProvider getOriginProvider() {
    return MideVex.AdsProvider.ADMOB;
  }

  // Maps the AdMob mediation ad source id to the network that served the ad.
  @Override
  public final MideVex.AdsProvider getProvider() {
    // With no ad source id (no response yet, or no loaded adapter) the result falls back to ADMOB.
    // Any id not listed below yields UNKNOWN.
    if (TextUtils.isEmpty(adSourceId)) {
      return getOriginProvider();
    } else {
      switch (adSourceId) {
        case "1063618907739174004":
        case "1328079684332308356":
          return MideVex.AdsProvider.APPLOVIN;
        case "6060308706800320801":
        case "5450213213286189855":
        case "7068401028668408324":
          return MideVex.AdsProvider.ADMOB;
        case "4970775877303683148":
          return MideVex.AdsProvider.UNITY;
        case "6250601289653372374":
          return MideVex.AdsProvider.MINTEGRAL;
        case "10568273599589928883":
        case "11198165126854996598":
          return MideVex.AdsProvider.FACEBOOK;
        case "3525379893916449117":
          return MideVex.AdsProvider.PANGLE;
        case "4600416542059544716":
        case "15586990674969969776":
        case "6895345910719072481":
          return MideVex.AdsProvider.ADCOLONY;
        case "1953547073528090325":
        case "4692500501762622185":
          return MideVex.AdsProvider.VUNGLE;
        case "4692500501762622178":
        case "7295217276740746030":
          return MideVex.AdsProvider.TAPJOY;
        case "7681903010231960328":
        case "6325663098072678541":
          return MideVex.AdsProvider.INMOBI;
        case "6925240245545091930":
          return MideVex.AdsProvider.IRONSOURCE;
        default:
          return MideVex.AdsProvider.UNKNOWN;
      }
    }
  }

  @Override
  public final long getLoadTime() {
    return loadTime;
  }

  @Override
  public final void setEventListener(AdCallback callback) {
    // Once the ad is recycled, a new listener is ignored and the existing one stays.
    if (!recycled) {
      callbackHolder.listener = callback;
    }
  }

  /**
   * Each non-empty value is added under its key, and the source name is added under two keys. The
   * base class's params are added last.
   */
  @Override
  public final void fillEventParams(AdEventLogger.AdEventBuilder builder) {
    if (!TextUtils.isEmpty(adSourceId)) {
      builder.put(adSourceId, "admob_ad_source_id");
    }
    if (!TextUtils.isEmpty(adSourceInstanceId)) {
      builder.put(adSourceInstanceId, "admob_ad_source_instance_id");
    }
    if (!TextUtils.isEmpty(adSourceInstanceName)) {
      builder.put(adSourceInstanceName, "admob_ad_source_instance_name");
    }
    if (!TextUtils.isEmpty(adSourceName)) {
      builder.put(adSourceName, "admob_ad_source_name");
      builder.put(adSourceName, "ads_source_name");
    }
    if (!TextUtils.isEmpty(adapterClassName)) {
      builder.put(adapterClassName, "admob_adapter_class_name");
    }
    if (!TextUtils.isEmpty(mediationAdapterClassName)) {
      builder.put(mediationAdapterClassName, "admob_mediation_adapter_class_name");
    }
    if (!TextUtils.isEmpty(responseId)) {
      builder.put(responseId, "admob_response_id");
    }
    super.fillEventParams(builder);
  }

  /**
   * Null input leaves every field unchanged. Without a loaded adapter, only responseId and
   * mediationAdapterClassName change, and the ad-source fields keep their earlier values.
   */
  public final void updateResponseInfo(ResponseInfo responseInfo) {
    if (responseInfo == null) return;
    responseId = responseInfo.getResponseId();
    mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
    AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
    if (loadedAdapterResponseInfo == null) return;
    adapterClassName = loadedAdapterResponseInfo.getAdapterClassName();
    adSourceName = loadedAdapterResponseInfo.getAdSourceName();
    adSourceId = loadedAdapterResponseInfo.getAdSourceId();
    adSourceInstanceName = loadedAdapterResponseInfo.getAdSourceInstanceName();
    adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
    // priceInfo gets the same source name, so paid events carry it.
    priceInfo.sourceName = loadedAdapterResponseInfo.getAdSourceName();
  }
}
