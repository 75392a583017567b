/*
 * Loads and shows a Mobile Ads SDK rewarded ad. The constructor builds the load callback, the
 * full-screen callback and the reward listener, fills in default reward params, and starts
 * loading; a successful load stores the RewardedAd and calls dispatchLoaded. show attaches the
 * full-screen callback and the reward listener, and a dismissal or a failed show dispatches a
 * dismiss and recycles the ad. When the user earns the reward, the optional verifier from the
 * request params runs, a raw reward event is logged, and the caller is told only if the placement
 * asks for it.
 */
package admob;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.MediaCacheParams;
import com.zenralix.midevex.proto.nano.MideVexProto.RewardParams;

import java.util.HashMap;
import java.util.UUID;

import ads.ActiveAds;
import ads.controller.AdEventLogger;
import ads.controller.BaseAd;

public final class RewardVideoAd extends AdmobAd implements ads.ActivityAd {
    /**
     * Null until the load succeeds and again after doRecycle; show does nothing while it is null.
     */
    public RewardedAd rewardedAd;

    /**
     * Taken from the request's reward_verify entry in loadAdInternal; it may be null, which the
     * reward listener checks for.
     */
    public MideVexExtensions.ActionListener rewardVerifier;
    /**
     * Read in the constructor and replaced by a new default object when absent, so the callbacks
     * can read its flags without a null check.
     */
    public RewardParams rewardParams;
    public final OnUserEarnedRewardListener rewardListener;
    public final FullScreenContentCallback fullScreenCallback;


    public RewardVideoAd(Application application2, UUID id, AdsPage adsPage, AdsPlacement adsPlacement, int adIdx, WaterfallAdsLoader.Callback b2, long j) {
        super(application2, id, adsPage, adsPlacement, adIdx, b2, j);
        RewardedAdLoadCallback rewardedAdLoadCallback = new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                super.onAdFailedToLoad(adError);
                failLoad(adError.getCode(), adError.getMessage());
            }

            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                super.onAdLoaded(ad);
                RewardVideoAd.this.rewardedAd = ad;
                updateResponseInfo(ad.getResponseInfo());
                RewardVideoAd.this.rewardedAd.setOnPaidEventListener(recycler);
                RewardVideoAd.this.dispatchLoaded();
            }
        };

        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Clicks reach the caller only when reportClick is set, and they are tagged with
                // the action click_video_bar.
                if (rewardParams.reportClick) {
                    HashMap<String, Object> attr = new HashMap<>();
                    attr.put("action", "click_video_bar");
                    callbackHolder.dispatchInteraction(attr);
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                callbackHolder.dispatchDismiss();
                recycle();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                callbackHolder.dispatchDismiss();
                recycle();
            }

            @Override
            public void onAdImpression() {
                // Impressions are not forwarded; the show event comes from
                // onAdShowedFullScreenContent instead.
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                callbackHolder.dispatchShow();
            }
        };

        rewardListener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                // The verifier runs before the event is logged and before the caller is notified.
                if (rewardVerifier != null) {
                    rewardVerifier.onAction();
                }
                // The raw reward event is logged for every earned reward, whatever reportReward
                // says.
                AdEventLogger.AdEventBuilder builder = new AdEventLogger.AdEventBuilder("event_ad_raw");
                AdEventLogger.log(RewardVideoAd.this, builder);
                builder.put("reward_verify", "raw_event_name");
                builder.put(Boolean.TRUE, "reward_verify");
                builder.send();

                // Only when reportReward is set is the reward forwarded to the caller, as an
                // interaction with the action reward_verify.
                if (rewardParams.reportReward) {
                    HashMap<String, Object> attr = new HashMap<>();
                    attr.put("action", "reward_verify");
                    callbackHolder.dispatchInteraction(attr);
                }
            }
        };
        rewardParams = adsPlacement.getRewardVideo();
        if (rewardParams == null) {
            rewardParams = new RewardParams();
        }
        if (rewardParams.mediaCacheParams == null) {
            rewardParams.mediaCacheParams = new MediaCacheParams();
        }
        String admobId = adsPlacement.base.placementId;
        // When loading on the application, Tapjoy is given the activity in front.
        if (!((Object) application2 instanceof Activity)) {
            BaseAd.setTapjoyActivity(ActiveAds.currentActivity);
        }

        // Loading starts only after rewardParams has been filled in, so every callback that reads
        // it sees a non-null value.
        RewardedAd.load(application2, admobId, new AdRequest.Builder().build(), rewardedAdLoadCallback);
    }

    @Override
    public MideVex.AdsType getAdsType() {
        return MideVex.AdsType.REWARD_VIDEO;
    }

    @Override
    public void show(Activity activity) {
        if (rewardedAd != null) {
            // The activity is handed to BaseAd before the callback and the reward listener are
            // attached and the ad is shown.
            BaseAd.resumeIronSource(activity);
            BaseAd.setTapjoyActivity(activity);
            rewardedAd.setFullScreenContentCallback(fullScreenCallback);
            rewardedAd.show(activity, rewardListener);
        }
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> params) {
        // A missing entry yields null; the entry must otherwise be a
        // MideVexExtensions.ActionListener for this cast to succeed.
        rewardVerifier = (MideVexExtensions.ActionListener)
                params.params.get("reward_verify");
    }

    @Override
    public void doRecycle() {
        callbackHolder.listener = null;

        if (rewardedAd != null) {
            // Drops the loaded ad, so a later call to show does nothing.
            rewardedAd = null;
        }
    }
}
