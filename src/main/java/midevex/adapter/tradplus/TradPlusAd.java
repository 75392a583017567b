package midevex.adapter.tradplus;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;

import java.util.UUID;

import ads.controller.AdEventHandler;
import ads.controller.AdEventLogger;
import ads.controller.BaseAd;
import api.AdCallback;

/**
 * Shared base for TradPlus ads. It records the creation time and routes ad events to the caller's
 * listener through exposureTracker.
 */
public class TradPlusAd extends BaseAd {
    public final long createdAt;
    public final AdEventHandler exposureTracker;

    public TradPlusAd(ContextWrapper contextWrapper, UUID uuid, AdsPage page, AdsPlacement placement) {
        super(contextWrapper, uuid, page, placement);
        // This is taken when the ad object is built, which is when its load starts, not when the
        // load finishes.
        this.createdAt = System.currentTimeMillis();
        this.exposureTracker = new AdEventHandler(this);
    }

    @Override // ads.controller.BaseAd
    public void doRecycle() {
        // Detaching the listener keeps events from reaching the caller after recycling. Subclasses
        // call this before destroying their SDK objects.
        this.exposureTracker.listener = null;
    }

    @Override // ads.controller.BaseAd
    public final long getCreateTime() {
        return this.createdAt;
    }

    @Override // ads.controller.BaseAd
    public final long getExpireTime() {
        return 0L;
    }

    @Override // ads.controller.BaseAd
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.TRADPLUS;
    }

    @Override // ads.controller.BaseAd
    public final long getLoadTime() {
        return 0L;
    }

    @Override // ads.controller.BaseAd
    public final void setEventListener(AdCallback adCallback) {
        // A listener set after recycling is dropped, so a recycled ad never holds a new caller.
        if (this.recycled) {
            return;
        }
        this.exposureTracker.listener = adCallback;
    }

    @Override // ads.controller.BaseAd
    public final MideVex.AdsProvider getOriginProvider() {
        return MideVex.AdsProvider.TRADPLUS;
    }

    @Override // ads.controller.BaseAd
    public final void fillEventParams(AdEventLogger.AdEventBuilder adEventBuilder) {
        if (!TextUtils.isEmpty(null)) {
            adEventBuilder.put((Object) null, "tradplus_source_name");
            adEventBuilder.put((Object) null, "ads_source_name");
        }
        if (!TextUtils.isEmpty(null)) {
            adEventBuilder.put((Object) null, "tradplus_source_id");
        }
        if (!TextUtils.isEmpty(null)) {
            adEventBuilder.put((Object) null, "tradplus_network_id");
        }
        if (!TextUtils.isEmpty(null)) {
            adEventBuilder.put((Object) null, "tradplus_bucket_id");
        }
        adEventBuilder.put((Object) false, "tradplus_is_bidding_network");
        // Provider keys are put before the base class adds its own parameters.
        super.fillEventParams(adEventBuilder);
    }
}
