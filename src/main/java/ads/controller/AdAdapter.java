/*
 * Defines the base for per-provider ad adapters. Subclasses name their provider, load an ad for a
 * waterfall slot, show it and handle activity results. The shared helpers look up provider
 * settings in the owning AdsManager and report load failures back to the waterfall callback on the
 * main thread.
 */
package ads.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsProviderParams;
import com.zenralix.midevex.rtb.BiddingSupport;

import java.util.HashMap;

public abstract class AdAdapter {
    public final Application app;
    public final AdsManager manager;

    public AdAdapter(AdsManager ads) {
        this.app = ads.app;
        manager = ads;
    }

    public abstract MideVex.AdsProvider getProvider();

    /**
     * Looks up this adapter's settings in the manager's providerParams, keyed by the value of the
     * provider that the subclass reports.
     */
    public final AdsProviderParams getProviderParams() {
        MideVex.AdsProvider provider = this.getProvider();
        return manager.providerParams.get(provider.value);
    }

    public abstract boolean loadAd(MideVex.AdsType type,
                                   AdsRequestParams<?> params,
                                   AdsPlacement placement,
                                   int bidIndex,
                                   WaterfallAdsLoader.Callback callback);

    public abstract boolean handleActivityResult(Intent intent);

    public abstract boolean showAd(Activity activity);

    public final void reportLoadFailure(
        AdsRequestParams requestParams,
        int index,
        WaterfallAdsLoader.Callback callback,
        MideVexErrorCode error
    ) {
        // Takes the bidding entry for this waterfall index; when there is one, it is told the
        // outcome was no fill with price 0 before the callback is queued.
        BiddingSupport bidSupport = requestParams.takeBiddingSupport(index);
        if (bidSupport != null) {
            bidSupport.notifyResult(this.app, BiddingSupport.BiddingResult.ADS_NO_FILL, 0, null);
        }

        HashMap data = new HashMap();
        String message = null;
        if (!TextUtils.isEmpty(message)) {
            data.put("message", message);
        }

        // The failure is always posted to the main looper, so the callback fires after this method
        // returns, even when it is called on the main thread.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new LoadFailureTask(callback, index, error, data));
    }

    /**
     * Hook for subclasses to free their resources; the base does nothing.
     */
    public void onRelease() {
    }
}
