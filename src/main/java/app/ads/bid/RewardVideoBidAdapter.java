/*
 * Shows a bid-based rewarded video through a handler that must be assigned before showAd, and sets
 * the mute mode from the mediation extras first.
 */
package app.ads.bid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;

import mediation.RewardVideoAdapter;
import settings.AdSettings;

public final class RewardVideoBidAdapter extends RewardVideoAdapter {

    public MBBidRewardVideoHandler rewardVideoHandler;

    @Override
    public final void showAd(@NonNull Context context) {

        // Обращение к полю запускает инициализацию класса AdSettings
        int mode = AdSettings.mode;
        boolean isMuted = adConfiguration.getMediationExtras().getBoolean("mute_audio");

        // Passes 1 when mute_audio is true and 2 otherwise, including when the key is absent.
        rewardVideoHandler.playVideoMute(isMuted ? 1 : 2);
        rewardVideoHandler.showFromBid();
    }

    protected RewardVideoBidAdapter() {

        super(null, null);
    }
}
