/*
 * Shows a bid-based interstitial through a handler that must be assigned before showAd, and sets
 * the video mute mode from the mediation extras first.
 */
package app.ads.bid;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;

import mediation.InterstitialAdapter;
import settings.AdSettings;

/**
 * Класс, реализующий методы для
 * показа рекламы
 */

public final class InterstitialBidAdapter extends InterstitialAdapter {

    public MBBidNewInterstitialHandler interstitialHandler;

    @Override
    public final void showAd(@NonNull Context context) {

        // Обращение к полю запускает инициализацию класса AdSettings
        int mode = AdSettings.mode;
        boolean isMuted = adConfiguration.getMediationExtras().getBoolean("mute_audio");
        // Passes 1 when the extras' mute_audio is true and 2 otherwise; a missing key reads as
        // false, which gives 2.
        interstitialHandler.playVideoMute(isMuted ? 1 : 2);
        interstitialHandler.showFromBid();
    }

    protected InterstitialBidAdapter() {

        super(null, null);
    }
}
