package com.zenralix.midevex.rtb;

import android.content.Context;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.RTBProto;

import ads.controller.AdEventLogger;

/**
 * A client-side bid for one placement: its offer (price, flags) and the ad it produced. The
 * outcome, the win and the exposure are each reported once as events.
 */
public abstract class BiddingSupport<T> {
    public enum BiddingResult { ADS_WIN, ADS_LOSE, ADS_NO_FILL }

    /** An ad that can be compared with another after a bid. */
    public interface Participant {
        boolean isPreferredOver(BiddingResult result, MideVex other);
    }

    public final T offer;
    public MideVex ads;
    private boolean resultReported;
    private boolean winReported;
    private boolean exposureReported;

    public BiddingSupport(T offer) {
        this.offer = offer;
    }

    public abstract RTBProto.BaseRTBOffer getBaseOffer();

    public final RTBProto.BaseRTBOffer getBiddingInfo() {
        return getBaseOffer();
    }

    /** Hands the ad to the loader as loaded at the placement index. */
    public void deliverAds(WaterfallAdsLoader.Callback callback, int index, MideVex ads) {
        callback.obtainMessage(1, index, 0, ads).sendToTarget();
    }

    public final void dispatchLoaded(WaterfallAdsLoader.Callback callback, int index, MideVex ads) {
        this.ads = ads;
        deliverAds(callback, index, ads);
    }

    public void notifyResult(Context context, BiddingResult result, int price, MideVex.AdsProvider winner) {
        if (resultReported) return;
        resultReported = true;
        AdEventLogger.AdEventBuilder event = new AdEventLogger.AdEventBuilder("event_rtb_result");
        event.put(result.name(), "result");
        event.put(price, "price");
        event.put(getBaseOffer() == null ? 0 : getBaseOffer().price, "bid_price");
        if (winner != null) event.put(winner.name, "winner");
        event.send();
        if (result == BiddingResult.ADS_WIN) reportWin(context);
    }

    public void reportWin(Context context) {
        if (winReported) return;
        winReported = true;
        new AdEventLogger.AdEventBuilder("event_rtb_win").send();
    }

    public final void reportExposure(Context context) {
        if (exposureReported) return;
        exposureReported = true;
        new AdEventLogger.AdEventBuilder("event_rtb_exposure").send();
    }
}
