// Stand-in for AppLovin MAX: a rewarded ad; closing it after it showed grants the reward.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.sdk.AppLovinSdk;

public class MaxRewardedAd extends MaxFullscreenAd {
    private MaxRewardedAd(String adUnitId, AppLovinSdk sdk, Activity activity) {
        super(adUnitId, activity != null ? activity : sdk.context, MaxAdFormat.REWARDED);
    }

    public static MaxRewardedAd getInstance(String adUnitId, AppLovinSdk sdk, Activity activity) {
        return new MaxRewardedAd(adUnitId, sdk, activity);
    }

    /**
     * Always grants one unit labelled "reward" on each close, whatever reward the ad unit is set
     * up to give.
     */
    @Override
    protected void beforeHidden(MaxAd ad) {
        if (listener instanceof MaxRewardedAdListener) {
            ((MaxRewardedAdListener) listener).onUserRewarded(ad, new MaxReward() {
                public String getLabel() { return "reward"; }

                public int getAmount() { return 1; }
            });
        }
    }
}
