/*
 * Shared base for concrete ads behind the MideVex interface. It holds one ad's context, id, page
 * and placement, takes price and priority from bidding data or the placement's base eCPM, and
 * makes recycle a one-time call to the subclass's doRecycle. Subclasses supply loading, cleanup,
 * expiry time and origin provider. An ad that is garbage-collected without being recycled hands
 * its cleanup to a shared main-looper handler, and two static helpers forward an activity to
 * optional mediation libraries.
 */
package ads.controller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.ironsource.mediationsdk.IronSource;
import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.rtb.BiddingSupport;

import java.lang.reflect.Method;
import java.util.UUID;

import ads.ActiveAds;

public abstract class BaseAd implements MideVex, BiddingSupport.Participant {
    /**
     * A single handler for all ads, created when the class loads, so cleanup from the finalizer
     * runs on the main thread.
     */
    public static final ReleaseHandler releaseHandler = new ReleaseHandler(Looper.getMainLooper());

    public final Context context;
    public final UUID uuid;

    public final AdsPage page;
    public final AdsPlacement placement;

    public BiddingSupport biddingSupport;
    public boolean recycled = false;

    /**
     * preciseEcpm starts at the placement's base eCPM and feeds getPriority and the logged price
     * fields.
     */
    public final AdPriceInfo priceInfo = new AdPriceInfo();

    public BaseAd(ContextWrapper context, UUID uuid, AdsPage page, AdsPlacement placement) {
        this.context = context;
        this.uuid = uuid;
        this.page = page;
        this.placement = placement;

        priceInfo.preciseEcpm = placement.base.ecpm;
        this.biddingSupport = null;
    }

    @Override
    public final String getAdsUnitId() {
        return page.name;
    }

    @Override
    public final UUID getUuid() {
        return this.uuid;
    }

    // Ads collected without being recycled are released on the main thread
    @Override
    public final void finalize() {
        if (!recycled) {
            releaseHandler.obtainMessage(0, this).sendToTarget();
        }
    }

    @Override
    public final boolean isPreferredOver(BiddingSupport.BiddingResult biddingResult, @Nullable MideVex ad) {
        if (this.biddingSupport != null) {
            if (ad != null) {
                this.biddingSupport.notifyResult(this.context, biddingResult, ad.getEcpm(), ad.getOriginProvider());
            } else {
                this.biddingSupport.notifyResult(this.context, biddingResult, 0, null);
            }
            return (this.biddingSupport.getBiddingInfo().flags & 4) != 0;
        }

        return ActiveAds.manager.defaultPreferred;
    }

    @Override
    public void onHook() {}

    @Override
    public void onDetach() {}

    @Override
    public final void notifyExposed() {
        if (this.biddingSupport != null) {
            this.biddingSupport.reportExposure(this.context);
        }
    }

    @Override
    public final int getEcpm() {
        // The bid price, cast to int, takes the place of the placement's base eCPM whenever
        // bidding data exists.
        if (this.biddingSupport != null) {
            return (int) this.biddingSupport.getBiddingInfo().price;
        }
        return placement.base.ecpm;
    }

    @Override
    public final int getPriority() {
        return priceInfo.preciseEcpm;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    /**
     * Adds the price fields to an event; subclasses may override it to add more.
     */
    public void fillEventParams(AdEventLogger.AdEventBuilder event) {
        event.put(priceInfo.preciseEcpm, "precise_price");
        event.put(priceInfo.precisionType, "precision_type");
        event.put(priceInfo.currencyCode, "currency_code");
    }

    @Override
    public AdsProvider getProvider() {
        return getOriginProvider();
    }

    @Override
    public final void recycle() {
        // The recycled flag lets doRecycle run at most once through this path, and it also stops
        // finalize from queuing a second release.
        if (!this.recycled) {
            this.recycled = true;
            doRecycle();
        }
    }

    @Override
    public final boolean isExpired() {
        // Compares the subclass's getExpireTime against the elapsedRealtime clock, so that value
        // must be in the same boot-relative milliseconds.
        return SystemClock.elapsedRealtime() > getExpireTime();
    }

    public abstract void loadAdInternal(AdsRequestParams<? extends MideVex> adsRequestParams);
    public abstract void doRecycle();

    public static final class ReleaseHandler extends Handler {
        ReleaseHandler(Looper looper) {
            super(looper);
        }

        @Override
        public final void handleMessage(Message msg) {
            if (msg.what == 0) {
                ((BaseAd) msg.obj).doRecycle();
            }
        }
    }

    @Override
    public final String getPlacementId() {
        return this.placement.base.placementId;
    }

    public static void resumeIronSource(Activity activity) {
        // Calls IronSource.onResume only when the activity is non-null and the IronSource class is
        // present.
        if (activity != null && AdsManager.classExists("com.ironsource.mediationsdk.IronSource")) {
            IronSource.onResume(activity);
        }
    }

    // Tapjoy is optional; failures are ignored when it is not present
    public static void setTapjoyActivity(Activity activity) {
        try {
            // Found by reflection, so this compiles and runs without the Tapjoy library; the
            // static setActivity is invoked with a null receiver.
            Class tapjoySdkClass = Class.forName("com.tapjoy.Tapjoy");
            Method setActivityMtd = tapjoySdkClass.getDeclaredMethod("setActivity", Activity.class);
            setActivityMtd.setAccessible(true);
            setActivityMtd.invoke(null, activity);
        } catch (Throwable e) {
        }
    }
}
