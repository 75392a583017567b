/*
 * Loads and shows a TopOn rewarded video. The constructor fills in default params, signals client
 * RTB when set, arms the base load handshake and wires the SDK listener. Load, failure and play
 * start go to the base report methods; clicks and rewards become interactions only when the params
 * ask for them. loadAdInternal picks up an optional reward_verify listener from the request; that
 * key is registered as an ActionListener by TopOnAdapter2.
 */
package app.topon;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import android.app.Activity;
import android.app.Application;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoExListener;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexExtensions;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.MediaCacheParams;
import com.zenralix.midevex.proto.nano.MideVexProto.RewardParams;
import com.zenralix.midevex.proto.nano.MideVexProto.TopOnRewardParams;

import java.util.HashMap;
import java.util.UUID;

import ads.ActivityAd;

public final class TopOnRewardVideoAd extends TopOnAdProvider implements ActivityAd {
    public ATRewardVideoAd rewardVideoAd;
    public final RewardParams rewardParams;
    public MideVexExtensions.ActionListener rewardVerify;

    public TopOnRewardVideoAd(Application context, Activity act, UUID log, AdsPage page,
            AdsPlacement placement, int timeout, WaterfallAdsLoader.Callback callback, long expiredTime) {
        super(context, log, page, placement);
        RewardParams params = placement.getRewardVideo();
        if (params == null) {
            // With no rewardVideo params, a fresh RewardParams with a new MediaCacheParams is
            // used, so the reportClick and reportReward flags read false.
            params = new RewardParams();
            params.mediaCacheParams = new MediaCacheParams();
        }
        this.rewardParams = params;
        if (this.rewardParams.topOnRewardParams == null) {
            this.rewardParams.topOnRewardParams = new TopOnRewardParams();
        }

        if (this.rewardParams.topOnRewardParams.topOnClientRTB) {
            callback.onClientRTB();
        }
        var placementId = placement.base.placementId;
        // Armed before the SDK object is built and loaded.
        awaitLoad(timeout, callback, expiredTime);
        var listener = new ATRewardVideoExListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                reportLoaded();
            }

            @Override
            public void onRewardedVideoAdFailed(AdError error) {
                reportFailed(error);
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo info) {
                // Play start counts as the impression, so revenue is reported here rather than on
                // load.
                reportShow(info);
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo info) {
                // A click is forwarded only when reportClick is set, tagged with action
                // click_video_bar.
                if (rewardParams.reportClick) {
                    HashMap<String, Object> attr = new HashMap<>();
                    attr.put("action", "click_video_bar");
                    callbackHelper.dispatchInteraction(attr);
                }
            }

            @Override
            public void onReward(ATAdInfo info) {
                // The reward_verify listener fires on every reward, before the optional
                // interaction and whatever reportReward says.
                if (rewardVerify != null) {
                    rewardVerify.onAction();
                }
                if (rewardParams.reportReward) {
                    HashMap<String, Object> attr = new HashMap<>();
                    attr.put("action", "reward_verify");
                    callbackHelper.dispatchInteraction(attr);
                }
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo info) {
                callbackHelper.dispatchDismiss();
            }
        };
        // Built with the activity passed by the adapter, which is the manager's placeholder
        // activity.
        this.rewardVideoAd = new ATRewardVideoAd(act, placementId);
        this.rewardVideoAd.setAdListener(listener);
        this.rewardVideoAd.load();
    }

    @Override
    public final MideVex.AdsType getAdsType() {
        return MideVex.AdsType.REWARD_VIDEO;
    }

    @Override
    public void loadAdInternal(AdsRequestParams<? extends MideVex> request) {
        HashMap extensionTypes = MideVexExtensions.EXTENSION_TYPES;
        // A request without the key leaves rewardVerify null, so onReward skips it; a value of
        // another type makes the cast throw.
        this.rewardVerify = (MideVexExtensions.ActionListener) request.params.get("reward_verify");
    }

    @Override
    public void doRecycle() {
        super.doRecycle();
        if (rewardVideoAd != null) {
            // Only the reference is dropped; the listener set on the SDK object is left as it was.
            rewardVideoAd = null;
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    @Override
    public void show(Activity activity) {
        // Must not be called after doRecycle, because rewardVideoAd is then null and this line
        // throws.
        rewardVideoAd.show(activity);
    }
}
