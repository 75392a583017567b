// Stand-in for the Mintegral SDK: a bidding rewarded video, shown as the placeholder "Ad" screen.
package com.mbridge.msdk.out;

import android.content.Context;

import standin.AdScreen;

public class MBBidRewardVideoHandler {
    private final Context context;
    private int muteMode;

    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) { this.context = context; }

    public void playVideoMute(int mode) { muteMode = mode; }

    public void showFromBid() { AdScreen.show(context, AdScreen.class, null); }
}
