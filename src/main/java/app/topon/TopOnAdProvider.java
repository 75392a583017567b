package app.topon;

import android.content.ContextWrapper;
import android.text.TextUtils;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPage;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;

import java.util.UUID;

import ads.AdCallback;
import ads.controller.AdEventHandler;
import ads.controller.AdEventLogger;
import ads.controller.BaseAd;

public class TopOnAdProvider extends BaseAd {
    public final AdEventHandler callbackHelper;
    public final long createdTime;

    public TopOnAdProvider(ContextWrapper context, UUID log, AdsPage page, AdsPlacement placement) {
        super(context, log, page, placement);
        // Recorded once at construction and returned by getCreateTime.
        this.createdTime = System.currentTimeMillis();
        this.callbackHelper = new AdEventHandler(this);
    }

    @Override
    public final long getCreateTime() {
        return this.createdTime;
    }

    @Override
    public final long getExpireTime() {
        // Always zero here; this class tracks neither expiry nor load time.
        return 0L;
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return this.getOriginProvider();
    }

    @Override
    public final long getLoadTime() {
        return 0L;
    }

    @Override
    public final void setEventListener(AdCallback callback) {
        // Ignored once recycled, so a recycled ad never gets a callback back.
        if (!this.recycled) {
            this.callbackHelper.listener=callback;
        }
    }

    @Override
    public final MideVex.AdsProvider getOriginProvider() {
        return MideVex.AdsProvider.TOPON;
    }

    @Override
    public final void fillEventParams(AdEventLogger.AdEventBuilder events) {
        if (!TextUtils.isEmpty((CharSequence) null)) {
            events.add(null, "topon_network_placement");
        }
        super.fillEventParams(events);
    }

    @Override
    public void doRecycle() {
        // Subclasses call this before freeing their own ads, so callbacks stop reaching the
        // listener first.
        this.callbackHelper.listener = (AdCallback) null;
    }
}
