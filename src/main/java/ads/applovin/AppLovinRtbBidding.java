/*
 * Adapts an AppLovin RTB offer to the generic bidding support. getBaseOffer and deliverAds both
 * read the base part of the offer. deliverAds posts two messages to the loader handler, in order:
 * the RTB result for the APPLOVIN provider, then a skip for the given placement index.
 */
package ads.applovin;

import android.content.Context;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.RTBProto.AppLovinRTBOffer;
import com.zenralix.midevex.proto.nano.RTBProto.BaseRTBOffer;
import com.zenralix.midevex.rtb.BiddingSupport;

public final class AppLovinRtbBidding extends BiddingSupport<AppLovinRTBOffer> {
    public AppLovinRtbBidding(AppLovinRTBOffer offer) {
        super(offer);
    }

    @Override
    public BaseRTBOffer getBaseOffer() {
        return ((AppLovinRTBOffer) offer).base;
    }

    @Override
    public void deliverAds(WaterfallAdsLoader.Callback loaderHandler, int placementIndex, MideVex actualAd) {
        MideVex.AdsProvider ADS_PROVIDER = MideVex.AdsProvider.APPLOVIN;
        BaseRTBOffer base = ((AppLovinRTBOffer) offer).base;
        // Hand the bidding ads to the loader and skip the waterfall placement at this index
        loaderHandler.obtainMessage(6, new WaterfallAdsLoader.RtbResult(ADS_PROVIDER, base, actualAd)).sendToTarget();
        // The placement index travels as arg1, with 0 as arg2 and the skip error code as the
        // message object.
        loaderHandler.obtainMessage(7, placementIndex, 0, MideVexErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT).sendToTarget();
    }

    /**
     * Only delegates to BiddingSupport, as reportWin does too.
     */
    @Override
    public void notifyResult(Context context, BiddingResult result, int price, MideVex.AdsProvider provider) {
        super.notifyResult(context, result, price, provider);
    }

    @Override
    public void reportWin(Context context) {
        super.reportWin(context);
    }
}
