/*
 * Base for each TopOn ad format. It stamps the creation time, owns an AdEventHandler for
 * user-facing events, and runs a one-shot load handshake. A subclass constructor calls awaitLoad
 * before starting the SDK load. SDK callbacks then call reportLoaded or reportFailed; each answers
 * the loader at most once and clears the callback, so later load callbacks are ignored. reportShow
 * records the price and fires show, then paid.
 */
package app.topon;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;

import java.util.HashMap;
import java.util.UUID;

import v5.AdCallback;
import ads.controller.AdEventHandler;
import ads.controller.AdEventLogger;
import ads.controller.BaseAd;

public abstract class TopOnAdProvider extends BaseAd {
    public final AdEventHandler callbackHelper;
    public final long createdTime;

    public TopOnAdProvider(ContextWrapper context, UUID log, AdsPage page, AdsPlacement placement) {
        super(context, log, page, placement);
        this.createdTime = System.currentTimeMillis();
        this.callbackHelper = new AdEventHandler(this);
    }

    @Override
    public final long getCreateTime() {
        return this.createdTime;
    }

    @Override
    public final long getExpireTime() {
        return this.expireTime;
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return this.getOriginProvider();
    }

    @Override
    public final long getLoadTime() {
        return this.loadTime;
    }

    @Override
    public final void setEventListener(AdCallback callback) {
        // Once the recycled flag is set, the call is ignored, so a recycled ad cannot pick up a
        // listener again.
        if (!this.recycled) {
            this.callbackHelper.listener=callback;
        }
    }

    @Override
    public final MideVex.AdsProvider getOriginProvider() {
        return MideVex.AdsProvider.TOPON;
    }

    @Override
    public final void fillEventParams(AdEventLogger.AdEventBuilder events) {
        if (!TextUtils.isEmpty((CharSequence) null)) {
            events.put(null, "topon_network_placement");
        }
        super.fillEventParams(events);
    }

    @Override
    public void doRecycle() {
        // Dropping the listener keeps events that arrive after recycling from reaching the app.
        this.callbackHelper.listener = (AdCallback) null;
    }

    /** The loader waiting for this ad; it gets one answer, loaded or failed. */
    public WaterfallAdsLoader.Callback loadCallback;
    public int index;
    public long cacheTimeout;
    public long loadTime;
    public long expireTime;

    /**
     * Must run before the SDK load starts, so that a fast load callback already finds loadCallback
     * set. The index is echoed back to the loader in both outcomes.
     */
    public final void awaitLoad(int index, WaterfallAdsLoader.Callback callback, long cacheTimeout) {
        this.index = index;
        this.loadCallback = callback;
        this.cacheTimeout = cacheTimeout;
    }

    public final void reportLoaded() {
        if (this.loadCallback != null) {
            this.loadTime = System.currentTimeMillis();
            // expireTime is based on elapsedRealtime, so it must be compared with
            // SystemClock.elapsedRealtime rather than wall time: a cacheTimeout of 3600000 at
            // elapsed 50000 gives 3650000.
            this.expireTime = SystemClock.elapsedRealtime() + this.cacheTimeout;
            // Posts message what=1 with arg1=index and this ad as obj, so the loader handles
            // success on its own looper.
            this.loadCallback.obtainMessage(1, this.index, 0, this).sendToTarget();
            this.loadCallback = null;
        }
    }

    public final void reportFailed(AdError error) {
        if (this.loadCallback != null) {
            HashMap<String, Object> extras = new HashMap<>();
            extras.put("code", error.getCode());
            extras.put("message", error.getDesc());
            // Every SDK failure is reported as NO_FILL; the SDK's own code and description travel
            // in extras.
            this.loadCallback.onLoadFailure(this.index, MideVexErrorCode.NO_FILL, extras);
            // Clearing the callback makes the answer one-shot; a second SDK callback finds it null
            // and does nothing.
            this.loadCallback = null;
            // A failed ad is recycled at once, which also detaches its listener.
            recycle();
        }
    }

    /** An impression: shown, then paid at the revenue the SDK reports (USD, kept x 100000). */
    public final void reportShow(ATAdInfo info) {
        // Revenue is scaled and truncated to an int: 0.0123456 becomes 1234.
        this.priceInfo.preciseEcpm = (int) (info.getPublisherRevenue() * 100000);
        this.priceInfo.currencyCode = info.getCurrency();
        this.priceInfo.sourceName = info.getNetworkName();
        // Show is dispatched before paid, and both happen on every impression callback.
        this.callbackHelper.dispatchShow();
        this.callbackHelper.dispatchPaid(this.priceInfo);
    }
}
