/*
 * Shared state and callbacks for AppLovin MAX ads built on BaseAd. The first of notifyLoaded or
 * notifyLoadFailed to run hands the result to the waterfall callback and then drops it, so any
 * later notification is ignored. prepareBidding may attach an RTB bidding object, after which load
 * results pass through it instead of going straight to the callback. RevenueListener copies
 * network, revenue and precision data from each paid MaxAd into the fields and priceInfo and then
 * dispatches the paid event. fillEventParams later reads those fields into logged events.
 */
package ads.applovin;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.zenralix.midevex.internal.MideVexErrorCode;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.google.protobuf.nano.MessageNano;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.RTBProto.AppLovinRTBOffer;
import com.zenralix.midevex.proto.nano.RTBProto.BaseRTBOffer;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.rtb.BiddingSupport;

import v5.AdCallback;
import ads.controller.AdEventHandler;
import ads.controller.AdEventLogger;
import ads.controller.BaseAd;

import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

public abstract class ApplovinBaseAd extends BaseAd {
    /**
     * Runs each paid MaxAd through updateFromAd before dispatching priceInfo, so the event carries
     * that ad's values.
     */
    public final RevenueListener revenueListener = new RevenueListener();
    /**
     * Set from the last MaxAd seen by updateFromAd, as are networkName and dspName;
     * fillEventParams writes them to events only when non-empty.
     */
    public String networkPlacement;
    public String networkName;
    /**
     * Wall-clock time of the successful load, returned by getLoadTime; it stays 0 until
     * notifyLoaded runs.
     */
    public long showTime;
    /**
     * Deadline on the SystemClock.elapsedRealtime clock, unlike the wall-clock createTime and
     * showTime, so it must be compared with elapsedRealtime.
     */
    public long expireTime;
    /**
     * One-shot: it is cleared after the first load result, which is what turns repeat
     * notifications into no-ops.
     */
    public WaterfallAdsLoader.Callback callback;
    /**
     * Null until updateFromAd resolves the serving network; until then getProvider falls back to
     * APPLOVIN.
     */
    public MideVex.AdsProvider provider;
    public final long createTime;
    public final long timeout;
    public final int requestCode;
    public String dspName;
    public final AdEventHandler eventDispatcher;

    public ApplovinBaseAd(ContextWrapper srcCtx, UUID uuid, AdsPage page, AdsPlacement placement, int requestCode, WaterfallAdsLoader.Callback callback, long timeout) {
        super(srcCtx, uuid, page, placement);
        this.callback = callback;
        this.timeout = timeout;
        this.requestCode = requestCode;
        this.createTime = System.currentTimeMillis();
        eventDispatcher = new AdEventHandler(this);
    }

    @Override
    public final MideVex.AdsProvider getOriginProvider() {
        return MideVex.AdsProvider.APPLOVIN;
    }

    /**
     * Reports the failure with the request code. Extras carry code and message only when errorMsg
     * is non-null, so (204, null) sends an empty map. Any bidding object is told of a no-fill at
     * price 0, and then the ad is recycled.
     */
    public final void notifyLoadFailed(int reason, String errorMsg) {
        if (callback != null) {
            int code = requestCode;
            if (errorMsg == null) {
                callback.onLoadFailure(code, MideVexErrorCode.of(reason), new HashMap<>());
            } else {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("code", reason);
                extras.put("message", errorMsg);
                callback.onLoadFailure(code, MideVexErrorCode.of(reason), extras);
            }
            if (biddingSupport != null) {
                biddingSupport.notifyResult(context, BiddingSupport.BiddingResult.ADS_NO_FILL, 0, null);
            }
            callback = null;
            recycle();
        }
    }

    /**
     * Stamps the load and expiry times; a timeout of 3600000 expires one hour after this call. It
     * then hands the ad to the bidding object, or sends message 1 with the request code and this
     * ad.
     */
    public final void notifyLoaded() {
        if (callback != null) {
            showTime = System.currentTimeMillis();
            expireTime = SystemClock.elapsedRealtime() + timeout;
            if (biddingSupport != null) {
                biddingSupport.dispatchLoaded(callback, requestCode, this);
            } else {
                callback.obtainMessage(1, requestCode, 0, this).sendToTarget();
            }
            callback = null;
        }
    }

    /**
     * Builds the RTB offer once; later calls do nothing while a bidding object exists. Any
     * throwable is printed and swallowed.
     */
    public final void prepareBidding(int bidPrice) {
        if (biddingSupport == null) {
            try {
                uuid.toString();
                String name = page.name;
                AdsPlacement placement = this.placement;
                int debugLevel = WaterfallAdsLoader.debugLevel;
                // Work on a copy of the placement; keep the original if copying fails
                try {
                    placement = AdsPlacement.parseFrom(MessageNano.toByteArray(placement));
                } catch (Throwable ignored) {
                }
                BaseRTBOffer baseRTBOffer = new BaseRTBOffer();
                baseRTBOffer.placement = placement;
                // The bid goes into both the placement ecpm and the offer price. When the copy
                // above succeeded, this.placement keeps its own ecpm.
                placement.base.ecpm = bidPrice;
                baseRTBOffer.price = bidPrice;
                baseRTBOffer.flags = 2;
                baseRTBOffer.maxMargin = 1.1f;
                baseRTBOffer.minMargin = 0.95f;
                AppLovinRTBOffer offer = new AppLovinRTBOffer();
                offer.base = baseRTBOffer;
                biddingSupport = new AppLovinRtbBidding(offer);
                // Back-link so the bidding object can reach this ad.
                biddingSupport.ads = this;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final long getCreateTime() {
        return createTime;
    }

    @Override
    public final long getExpireTime() {
        return expireTime;
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return provider != null ? provider : getOriginProvider();
    }

    @Override
    public final long getLoadTime() {
        return showTime;
    }

    @Override
    public final void setEventListener(AdCallback listener) {
        // Once the ad is recycled, new listeners are dropped and the earlier one stays.
        if (!recycled) {
            eventDispatcher.listener = listener;
        }
    }

    @Override
    public final void fillEventParams(AdEventLogger.AdEventBuilder builder) {
        // Empty or null values are skipped instead of logged as blanks. The network name is logged
        // under both an AppLovin key and the generic source key, and super runs last.
        if (!TextUtils.isEmpty(networkPlacement)) {
            builder.put(networkPlacement, "applovin_network_placement");
        }
        if (!TextUtils.isEmpty(networkName)) {
            builder.put(networkName, "applovin_network_name");
            builder.put(networkName, "ads_source_name");
        }
        if (!TextUtils.isEmpty(dspName)) {
            builder.put(dspName, "applovin_dsp_name");
        }
        super.fillEventParams(builder);
    }

    public final void updateFromAd(MaxAd ad) {
        // A null ad leaves every field untouched.
        if (ad != null) {
            networkPlacement = ad.getNetworkPlacement();
            networkName = ad.getNetworkName();
            provider = MideVex.AdsProvider.UNKNOWN;
            // Maps the network name to a provider by case-insensitive substring match, or UNKNOWN
            // if nothing matches. The meta and liftoff tests sit in the else branches, so they are
            // decided after checking only the first enum value: a name containing liftoff becomes
            // VUNGLE unless it also contains that first value's name.
            for (MideVex.AdsProvider value : MideVex.AdsProvider.values()) {
                if (networkName.toLowerCase(Locale.ROOT).contains(value.name.toLowerCase(Locale.ROOT))) {
                    provider = value;
                    break;
                } else if (networkName.toLowerCase(Locale.ROOT).contains("meta")) {
                    provider = MideVex.AdsProvider.FACEBOOK;
                    break;
                } else if (networkName.toLowerCase(Locale.ROOT).contains("liftoff")) {
                    provider = MideVex.AdsProvider.VUNGLE;
                    break;
                }
            }

            // Revenue is scaled by 100000 and truncated toward zero, so 0.5 becomes 50000.
            int preciseEcpm = (int) (ad.getRevenue() * 100000.0);
            priceInfo.preciseEcpm = preciseEcpm;
            int precisionType = 0;
            // Precision strings map as exact to 3, publisher_defined to 2 and estimated to 1; any
            // other string leaves 0.
            switch (ad.getRevenuePrecision()) {
                case "exact":
                    precisionType = 3;
                    break;
                case "estimated":
                    precisionType = 1;
                    break;
                case "publisher_defined":
                    precisionType = 2;
                    break;
            }
            priceInfo.precisionType = precisionType;

            ad.getRevenue();
            // sourceName gets the network name, sessionId the ad unit id, and sourceId the ad
            // format's display name.
            priceInfo.sourceName = ad.getNetworkName();
            priceInfo.sessionId = ad.getAdUnitId();
            priceInfo.sourceId = ad.getFormat().getDisplayName();

            dspName = ad.getDspName();
        }
    }

    public final class RevenueListener implements MaxAdRevenueListener {
        @Override
        public final void onAdRevenuePaid(MaxAd ad) {
            updateFromAd(ad);
            eventDispatcher.dispatchPaid(priceInfo);
        }
    }
}
