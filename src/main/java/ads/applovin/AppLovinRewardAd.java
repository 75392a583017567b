/*
 * Wraps a MAX rewarded ad. The constructor builds the listener, gets the MaxRewardedAd for the
 * placement id and starts loading at once. MAX callbacks become the base class's notifications:
 * load success or failure, show, dismiss followed by recycle, and interactions. loadAdInternal
 * takes the reward_verify listener from the request, and onUserRewarded calls it before logging
 * the raw event. doRecycle destroys the MAX ad and nulls it, after which show does nothing.
 */
package ads.applovin;

import android.app.Activity;
import android.app.Application;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.RewardParams;

import java.util.HashMap;
import java.util.UUID;

import ads.ActivityAd;
import ads.controller.AdEventLogger;
import ads.controller.BaseAd;

/**
 * AppLovin MAX rewarded ad. When the reward is earned it calls the request's reward_verify
 * listener, logs it, and reports it as an interaction when the placement asks to.
 */
public final class AppLovinRewardAd extends ApplovinBaseAd implements ActivityAd {
    public MaxRewardedAd rewardedAd;
    public final RewardParams rewardParams;
    public MideVexExtensions.ActionListener rewardVerifier;

    public AppLovinRewardAd(Application application, Activity activity, AppLovinSdk sdk, UUID uuid, AdsPage page, AdsPlacement placement, int requestCode, WaterfallAdsLoader.Callback callback, long timeout) {
        super(application, uuid, page, placement, requestCode, callback, timeout);
        RewardParams params = placement.getRewardVideo();
        // A placement without reward settings gets a fresh RewardParams, so the reportClick and
        // reportReward flags read below are never read from a null object.
        rewardParams = params != null ? params : new RewardParams();
        MaxRewardedAdListener listener = new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                updateFromAd(ad);
                notifyLoaded();
            }

            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Only the MAX error code and message are passed on.
                notifyLoadFailed(error.getCode(), error.getMessage());
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
                eventDispatcher.dispatchShow();
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // A failed display ends the ad just as onAdHidden does: dismiss is dispatched,
                // then the ad is recycled.
                eventDispatcher.dispatchDismiss();
                recycle();
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                eventDispatcher.dispatchDismiss();
                recycle();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
                // A click is reported as an interaction with action click_video_bar only when the
                // placement's reportClick is set; otherwise nothing is dispatched.
                if (rewardParams.reportClick) {
                    HashMap<String, Object> attr = new HashMap<>();
                    attr.put("action", "click_video_bar");
                    eventDispatcher.dispatchInteraction(attr);
                }
            }

            @Override
            public void onUserRewarded(MaxAd ad, MaxReward reward) {
                // This is null when the request carried no reward_verify listener, and the reward
                // is still logged.
                if (rewardVerifier != null) {
                    rewardVerifier.onAction();
                }
                // The event gets the ad's fields from AdEventLogger.log first, then raw_event_name
                // = reward_verify and reward_verify = true, because put takes the value before the
                // key.
                AdEventLogger.AdEventBuilder builder = new AdEventLogger.AdEventBuilder("event_ad_raw");
                AdEventLogger.log(AppLovinRewardAd.this, builder);
                builder.put("reward_verify", "raw_event_name");
                builder.put(Boolean.TRUE, "reward_verify");
                builder.send();
                // The reward_verify interaction is sent only when the placement's reportReward is
                // set, and only after the log event.
                if (rewardParams.reportReward) {
                    HashMap<String, Object> attr = new HashMap<>();
                    attr.put("action", "reward_verify");
                    eventDispatcher.dispatchInteraction(attr);
                }
            }
        };
        // Loading starts in the constructor, so it begins as soon as the object exists. Both
        // listeners are set before loadAd so that the load's callbacks reach them.
        rewardedAd = MaxRewardedAd.getInstance(placement.base.placementId, sdk, activity);
        rewardedAd.setListener(listener);
        rewardedAd.setRevenueListener(revenueListener);
        rewardedAd.loadAd();
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.REWARD_VIDEO;
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> request) {
        // Reads the reward_verify entry of the request params. A value of another type throws
        // ClassCastException, and a missing entry leaves the field null.
        rewardVerifier = (MideVexExtensions.ActionListener) request.params.get("reward_verify");
    }

    @Override
    public void show(Activity activity) {
        // After doRecycle the field is null and show does nothing.
        if (rewardedAd != null) {
            // BaseAd's setTapjoyActivity and resumeIronSource get the showing activity before MAX
            // shows the ad.
            BaseAd.setTapjoyActivity(activity);
            BaseAd.resumeIronSource(activity);
            rewardedAd.showAd();
        }
    }

    @Override
    public void doRecycle() {
        // The dispatcher's listener is cleared first, so no further events reach it. destroy runs
        // at most once because the field is nulled afterwards.
        eventDispatcher.listener = null;
        if (rewardedAd != null) {
            rewardedAd.destroy();
            rewardedAd = null;
        }
    }
}
