package com.zenralix.midevex;

import android.content.Context;

import com.zenralix.midevex.rtb.BiddingSupport;

import java.util.UUID;

import v5.AdCallback;

/**
 * One loaded ad of the MideVex mediation, whichever network served it.
 */
public interface MideVex {

    /** The adapters switch on the ordinals: REWARD_VIDEO 1, NATIVE_EXPRESS 3, the interstitials 5 and 6, BANNER_EXPRESS 7. */
    enum AdsType {
        SPLASH(0), REWARD_VIDEO(1), FULLSCREEN_VIDEO(2), NATIVE_EXPRESS(3), DRAW_EXPRESS(4),
        INTERSTITIAL_EXPRESS(5), EXT_INTERSTITIAL_EXPRESS(6), BANNER_EXPRESS(7);

        public final int value;

        AdsType(int value) {
            this.value = value;
        }
    }

    /** value is the provider number of the ads configuration (PlacementBase.provider, AdsProviderParams.provider). */
    enum AdsProvider {
        UNKNOWN(0, "unknown"), ADMOB(1, "admob"), APPLOVIN(2, "applovin"), UNITY(3, "unity"),
        MINTEGRAL(4, "mintegral"), FACEBOOK(5, "facebook"), PANGLE(6, "pangle"), ADCOLONY(7, "adcolony"),
        VUNGLE(8, "vungle"), TAPJOY(9, "tapjoy"), INMOBI(10, "inmobi"), IRONSOURCE(11, "ironsource"),
        TRADPLUS(12, "tradplus"), TOPON(13, "topon"), RTB(14, "rtb");

        public final int value;
        public final String name;

        AdsProvider(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public static AdsProvider of(int value) {
            for (AdsProvider p : values()) {
                if (p.value == value) return p;
            }
            return UNKNOWN;
        }
    }

    /** STANDALONE_ADS: full-screen ads shown over a screen; EXPRESS_ADS: views placed inside one. */
    enum AdsApiStyle {
        STANDALONE_ADS, EXPRESS_ADS
    }

    AdsType getAdsType();

    String getAdsUnitId();

    UUID getUuid();

    String getPlacementId();

    AdsProvider getProvider();

    AdsProvider getOriginProvider();

    int getPriority();

    int getEcpm();

    Context getContext();

    long getCreateTime();

    long getExpireTime();

    long getLoadTime();

    void setEventListener(AdCallback callback);

    void recycle();

    /** True once the ad has expired. */
    boolean isExpired();

    void notifyExposed();

    void onHook();

    void onDetach();

    boolean isPreferredOver(BiddingSupport.BiddingResult result, MideVex other);
}
