// Stand-in for Google Mobile Ads: a rewarded ad; watching it to the end earns the reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAd;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        answer(adUnitId, new RewardedAd(), callback::onAdLoaded, callback::onAdFailedToLoad);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        present(activity, () -> {
            if (listener != null) listener.onUserEarnedReward(new RewardItem() {
                // A fixed reward of 1 of type "reward"; the real SDK reports the amount and type
                // set for the ad unit.
                public int getAmount() { return 1; }

                public String getType() { return "reward"; }
            });
        });
    }
}
