/*
 * Loads a TradPlus rewarded video at construction and shows it later on an Activity. Load,
 * failure, impression, click and close go through the shared TradPlusAd reporting. The reward
 * callback also calls the reward_verify listener that loadAdInternal takes from the request params
 * and, when the placement's reportReward flag is set, dispatches an interaction tagged
 * action=reward_verify. Missing reward, media-cache and TradPlus params are replaced with
 * defaults, and those defaults are stored in rewardParams.
 */
package midevex.adapter.tradplus;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import android.app.Activity;
import android.app.Application;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.MediaCacheParams;
import com.zenralix.midevex.proto.nano.MideVexProto.RewardParams;
import com.zenralix.midevex.proto.nano.MideVexProto.TradPlusRewardParams;
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;
import java.util.UUID;

import ads.controller.BaseAd;
import ads.ActiveAds;
import ads.ActivityAd;

public final class TradPlusRewardAd extends TradPlusAd implements ActivityAd {
    /**
     * Null until loadAdInternal runs, and it stays null if the request has no "reward_verify"
     * entry.
     */
    public MideVexExtensions.ActionListener rewardVerifier;
    public final RewardParams rewardParams;
    public TPReward rewardAd;

    public TradPlusRewardAd(Application application, UUID uuid, AdsPage page, AdsPlacement placement, int index, WaterfallAdsLoader.Callback loadRequest, long cacheTimeout) {
        super(application, uuid, page, placement);
        RewardAdListener rewardAdListener = new RewardAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo info) {
                reportLoaded(info);
            }

            @Override
            public void onAdFailed(TPAdError error) {
                reportFailed(error);
            }

            @Override
            public void onAdImpression(TPAdInfo info) {
                reportImpression(info);
            }

            @Override
            public void onAdClicked(TPAdInfo info) {
                exposureTracker.dispatchInteraction(null);
            }

            @Override
            public void onAdClosed(TPAdInfo info) {
                exposureTracker.dispatchDismiss();
            }

            @Override
            public void onAdReward(TPAdInfo info) {
                // The verifier is called first, and then the optional report is sent.
                if (rewardVerifier != null) {
                    rewardVerifier.onAction();
                }
                if (rewardParams.reportReward) {
                    HashMap<String, Object> attr = new HashMap<>();
                    attr.put("action", "reward_verify");
                    // Uses the same interaction channel as a click, told apart by the attribute
                    // map; clicks pass null.
                    exposureTracker.dispatchInteraction(attr);
                }
            }
        };
        awaitLoad(index, loadRequest, cacheTimeout);
        RewardParams rewardVideo = placement.getRewardVideo();
        if (rewardVideo == null) {
            rewardVideo = new RewardParams();
        }
        // Kept so the reward callback can read reportReward later.
        this.rewardParams = rewardVideo;
        RewardParams paramsForCache = this.rewardParams;
        if (paramsForCache.mediaCacheParams == null) {
            paramsForCache.mediaCacheParams = new MediaCacheParams();
        }
        RewardParams paramsForTradPlus = this.rewardParams;
        if (paramsForTradPlus.tradPlusRewardParams == null) {
            paramsForTradPlus.tradPlusRewardParams = new TradPlusRewardParams();
        }
        String placementId = placement.base.placementId;
        if (this.rewardParams.tradPlusRewardParams.tradPlusClientRTB) {
            loadRequest.onClientRTB();
        }
        // The Tapjoy activity is set from ActiveAds.currentActivity before loading.
        if (!((Object) application instanceof Activity)) {
            BaseAd.setTapjoyActivity(ActiveAds.currentActivity);
        }
        TPReward reward = new TPReward(application, placementId);
        this.rewardAd = reward;
        reward.setAdListener(rewardAdListener);
        this.rewardAd.loadAd();
    }

    @Override // ads.controller.BaseAd
    public void doRecycle() {
        super.doRecycle();
        TPReward reward = this.rewardAd;
        if (reward != null) {
            reward.onDestroy();
            this.rewardAd = null;
        }
    }

    @Override // ads.controller.BaseAd
    public void loadAdInternal(AdsRequestParams<? extends MideVex> adsRequestParams) {
        HashMap hashMap = MideVexExtensions.EXTENSION_TYPES;
        // The value under "reward_verify" must be an ActionListener, or the cast throws
        // ClassCastException; a missing key gives null.
        this.rewardVerifier = (MideVexExtensions.ActionListener) adsRequestParams.params.get("reward_verify");
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.REWARD_VIDEO;
    }

    @Override // api.ActivityAd
    public void show(Activity activity) {
        // Does nothing once rewardAd has been nulled by recycle.
        TPReward reward = this.rewardAd;
        if (reward != null) {
            BaseAd.setTapjoyActivity(activity);
            BaseAd.resumeIronSource(activity);
            this.rewardAd.showAd(activity, "");
        }
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void onHook() {
    }
}
