/*
 * Base for the TradPlus ad formats. Each subclass builds an SDK ad object in its constructor and
 * routes that object's load, failure and impression callbacks to reportLoaded, reportFailed and
 * reportImpression, while clicks and closes go straight to exposureTracker. awaitLoad must run
 * before the SDK load starts, because the report methods answer only while loadRequest is set. The
 * first answer, success or failure, clears loadRequest, so the loader hears exactly once. Price
 * data from TPAdInfo is copied into the inherited priceInfo on load and again on impression, and
 * events reach the caller through exposureTracker's listener until recycle.
 */
package midevex.adapter.tradplus;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;

import java.util.HashMap;
import java.util.UUID;

import ads.controller.AdEventHandler;
import ads.controller.AdEventLogger;
import ads.controller.BaseAd;
import v5.AdCallback;

public abstract class TradPlusAd extends BaseAd {
    /**
     * Wall-clock creation time in milliseconds, set once in the constructor.
     */
    public final long createdAt;
    /**
     * Sends show, paid, click and dismiss events to the AdCallback held in its listener field; the
     * subclasses' SDK listeners share it.
     */
    public final AdEventHandler exposureTracker;

    public TradPlusAd(ContextWrapper contextWrapper, UUID uuid, AdsPage page, AdsPlacement placement) {
        super(contextWrapper, uuid, page, placement);
        this.createdAt = System.currentTimeMillis();
        this.exposureTracker = new AdEventHandler(this);
    }

    @Override // ads.controller.BaseAd
    public void doRecycle() {
        // Clearing the listener keeps late SDK callbacks from reaching the caller after recycle;
        // subclasses call this before destroying their SDK object.
        this.exposureTracker.listener = null;
    }

    @Override // ads.controller.BaseAd
    public final long getCreateTime() {
        return this.createdAt;
    }

    @Override // ads.controller.BaseAd
    public final long getExpireTime() {
        // Measured on the SystemClock.elapsedRealtime clock, so compare it with elapsedRealtime
        // and not with currentTimeMillis.
        return this.expireTime;
    }

    @Override // ads.controller.BaseAd
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.TRADPLUS;
    }

    @Override // ads.controller.BaseAd
    public final long getLoadTime() {
        return this.loadTime;
    }

    @Override // ads.controller.BaseAd
    public final void setEventListener(AdCallback adCallback) {
        // Once recycled, the listener stays null so that any later events are dropped.
        if (this.recycled) {
            return;
        }
        this.exposureTracker.listener = adCallback;
    }

    @Override // ads.controller.BaseAd
    public final MideVex.AdsProvider getOriginProvider() {
        return MideVex.AdsProvider.TRADPLUS;
    }

    @Override // ads.controller.BaseAd
    public final void fillEventParams(AdEventLogger.AdEventBuilder adEventBuilder) {
        if (!TextUtils.isEmpty(null)) {
            adEventBuilder.put((Object) null, "tradplus_source_name");
            adEventBuilder.put((Object) null, "ads_source_name");
        }
        if (!TextUtils.isEmpty(null)) {
            adEventBuilder.put((Object) null, "tradplus_source_id");
        }
        if (!TextUtils.isEmpty(null)) {
            adEventBuilder.put((Object) null, "tradplus_network_id");
        }
        if (!TextUtils.isEmpty(null)) {
            adEventBuilder.put((Object) null, "tradplus_bucket_id");
        }
        // This adapter always reports the bidding flag as false; the base class then appends its
        // own fields.
        adEventBuilder.put((Object) false, "tradplus_is_bidding_network");
        super.fillEventParams(adEventBuilder);
    }

    /** The loader waiting for this ad; it gets one answer, loaded or failed. */
    public WaterfallAdsLoader.Callback loadRequest;
    /**
     * Position of this ad in the waterfall, passed back to the loader with the result.
     */
    public int index;
    /**
     * Milliseconds added to the load moment to get expireTime.
     */
    public long cacheTimeout;
    public long loadTime;
    public long expireTime;

    /**
     * Must run before the SDK load begins; otherwise an early callback would find loadRequest null
     * and be ignored.
     */
    public final void awaitLoad(int index, WaterfallAdsLoader.Callback loadRequest, long cacheTimeout) {
        this.index = index;
        this.loadRequest = loadRequest;
        this.cacheTimeout = cacheTimeout;
    }

    public final void reportLoaded(TPAdInfo info) {
        if (this.loadRequest != null) {
            updatePrice(info);
            // loadTime uses wall-clock time and expireTime uses elapsed time. For example,
            // elapsedRealtime 50000 with cacheTimeout 1800000 gives expireTime 1850000.
            this.loadTime = System.currentTimeMillis();
            this.expireTime = SystemClock.elapsedRealtime() + this.cacheTimeout;
            // Success is posted as a message with what 1, arg1 the waterfall index and obj this
            // ad, and it reaches the loader through its message target rather than through a
            // direct call as failure does.
            this.loadRequest.obtainMessage(1, this.index, 0, this).sendToTarget();
            // Clearing the request makes any duplicate loaded or failed callbacks no-ops.
            this.loadRequest = null;
        }
    }

    public final void reportFailed(TPAdError error) {
        if (this.loadRequest != null) {
            HashMap<String, Object> extras = new HashMap<>();
            // The raw SDK code and message go into extras, and the code is also mapped to a
            // MideVexErrorCode for the loader.
            extras.put("code", error.getErrorCode());
            extras.put("message", error.getErrorMsg());
            this.loadRequest.onLoadFailure(this.index, MideVexErrorCode.of(error.getErrorCode()), extras);
            this.loadRequest = null;
            // A failed ad is recycled at once, which releases its SDK object through the
            // subclass's doRecycle.
            recycle();
        }
    }

    /** An impression: shown, then paid at the ad's ecpm (USD per 1000, kept as USD x 100000 per impression). */
    public final void reportImpression(TPAdInfo info) {
        // The price is refreshed before the paid event so that the event carries this impression's
        // ecpm.
        updatePrice(info);
        this.exposureTracker.dispatchShow();
        this.exposureTracker.dispatchPaid(this.priceInfo);
    }

    private void updatePrice(TPAdInfo info) {
        try {
            // The ecpm string is multiplied by 100 and truncated, so "1.25" gives 125 and "0.019"
            // gives 1. An unparseable or null ecpm throws a RuntimeException that is caught here,
            // leaving the previous preciseEcpm; the source name and id are still copied.
            this.priceInfo.preciseEcpm = (int) (Double.parseDouble(info.ecpm) * 100);
        } catch (RuntimeException ignored) {
        }
        this.priceInfo.sourceName = info.adSourceName;
        this.priceInfo.sourceId = info.adSourceId;
    }
}
