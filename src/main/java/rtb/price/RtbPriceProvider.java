/*
 * Ad adapter that never shows ads itself. loadAd sends an auction request on a new thread and
 * reports back through the loader's handler, while fetchCatchAllPrice supplies a low and high
 * price pair per key. Prices come from CatchAllPriceCache while fresh; otherwise a key gets a
 * TaskQueueThread, tracked in pendingLoads, that runs queued fetches in order, so callers that
 * queue onto the same thread share one request. RTB parameters are read at construction and read
 * again in onRelease, which also repoints the cache's URL.
 */
package rtb.price;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.annotation.NonNull;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.AdsRequestParams;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.RTBProto.Geo;
import com.zenralix.midevex.proto.nano.RTBProto.RTBCatchAllPriceRequest;
import com.zenralix.midevex.proto.nano.RTBProto.RTBCatchAllPriceResponse;
import com.zenralix.midevex.proto.nano.RTBProto.RTBRequest;
import com.zenralix.midevex.proto.nano.RTBProto.RTBResponse;
import com.zenralix.midevex.proto.nano.MideVexProto.AdsPlacement;
import com.zenralix.midevex.proto.nano.MideVexProto.RTBProviderParams;

import java.util.HashMap;
import java.util.MissingResourceException;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.controller.AdAdapter;
import ads.controller.AdEventLogger;
import ads.controller.AdsManager;
import matrix.MatrixHttp;

/**
 * Rtb ads provider
 */
public final class RtbPriceProvider extends AdAdapter {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Null when the provider params or their RTB section are absent; loadAd then declines every
     * request.
     */
    public RTBProviderParams rtbParams;
    /**
     * Maps a key to its running fetch thread, guarded by synchronizing on the map itself, both
     * when adding and when the thread removes itself.
     */
    public final HashMap<String, TaskQueueThread> pendingLoads = new HashMap<>();
    public final CatchAllPriceCache priceCache;

    public RtbPriceProvider(@NonNull AdsManager manager) {
        super(manager);
        rtbParams = getProviderParams() != null ? getProviderParams().getRtb() : null;
        priceCache = new CatchAllPriceCache(manager.app, rtbParams != null ? rtbParams.catchAllPriceURL : null);
    }

    @Override
    public final MideVex.AdsProvider getProvider() {
        return MideVex.AdsProvider.RTB;
    }

    @Override
    public final boolean loadAd(@NonNull MideVex.AdsType type, @NonNull final AdsRequestParams<?> params, @NonNull final AdsPlacement placement, final int sequence, @NonNull final WaterfallAdsLoader.Callback handler) {
        // False tells the caller no load was started. True below only means the background request
        // began; every outcome arrives later through the handler.
        if(rtbParams == null) {
            return false;
        }
        if(placement.getRtb() == null) {
            return false;
        }
        // A fresh thread per call; the network request must not run on the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> extra = new HashMap<>();
                RTBRequest request = new RTBRequest();
                request.id = UUID.randomUUID().toString();
                Geo geo = null;
                Context context = manager.app;
                // Geo is sent only with fine location permission and a cached passive fix; otherwise
                // request.geo stays null.
                if(context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                    LocationManager locationManager = (LocationManager) context.getSystemService("location");
                    if(locationManager != null) {
                        Location location = locationManager.getLastKnownLocation("passive");
                        if(location != null) {
                            geo = new Geo();
                            try {
                                geo.country = context.getResources().getConfiguration().locale.getISO3Country();
                            }catch(MissingResourceException e) {
                                // The region has no three-letter code, so the country stays unset.
                            }
                            geo.lat = (float) location.getLatitude();
                            geo.long_ = (float) location.getLongitude();
                        }
                    }
                }
                request.geo = geo;
                request.params = placement.getRtb().base;
                try {
                    MatrixHttp.HttpResponse httpResponse = MatrixHttp.sendMessageWithMetrics(manager.app, rtbParams.auctionURL, request, RTBResponse.class);
                    // Status 0 is treated as success; any other status reports INTERNAL_ERROR with
                    // the HTTP error text under "message".
                    if(httpResponse.status == 0) {
                        RTBResponse response = (RTBResponse) httpResponse.data;
                        // The response event is logged before the handler receives any message for
                        // this slot.
                        reportRtbResponse(RtbPriceProvider.this, sequence, params);
                        if(response.catchAllPrice != null) {
                            handler.obtainMessage(9, response.catchAllPrice).sendToTarget();
                        }
                        // After a successful auction the slot is always reported as
                        // SKIPPED_BY_DYNAMIC_PLACEMENT, with the sequence as arg1; no ad is loaded
                        // here, only the price is passed on.
                        handler.obtainMessage(7, sequence, 0, MideVexErrorCode.SKIPPED_BY_DYNAMIC_PLACEMENT).sendToTarget();
                    }else{
                        extra.put("message", httpResponse.error);
                        handler.onLoadFailure(sequence, MideVexErrorCode.INTERNAL_ERROR, extra);
                    }
                }catch(Throwable e) {
                    e.printStackTrace();
                    extra.put("message", e.getMessage());
                    handler.onLoadFailure(sequence, MideVexErrorCode.INTERNAL_ERROR, extra);
                }
            }
        }).start();
        return true;
    }

    @Override
    public final boolean showAd(@NonNull Activity activity) {
        // This provider holds no ad, so showing always declines.
        return false;
    }

    @Override
    public final boolean handleActivityResult(@NonNull Intent intent) {
        return false;
    }


    @Override
    public final void onRelease() {
        // The same cache instance is kept; only its URL changes, so saved prices survive a reload
        // of the parameters.
        rtbParams = getProviderParams() != null ? getProviderParams().getRtb() : null;
        priceCache.priceUrl = rtbParams != null ? rtbParams.catchAllPriceURL : null;
    }

    public static void reportRtbResponse(RtbPriceProvider provider, int sequence, AdsRequestParams params) {
        AdEventLogger.AdEventBuilder builder = new AdEventLogger.AdEventBuilder("event_rtb_response");
        // Each put takes the value first and the field name second.
        builder.put(params.getConfigGroup(), "policy_group");
        builder.put(params.getConfigVersion(), "policy_ver");
        builder.put(params.getUuid(), "id");
        builder.put(params.getPage().name, "page_name");
        builder.put(sequence, "sequence");
        builder.send();
    }

    /**
     * Called on the caller's thread when the cache is fresh, otherwise on the key's task thread.
     */
    public interface PriceCallback {
        void onResult(@NonNull RTBCatchAllPriceResponse response);
    }

    public final void fetchCatchAllPrice(@NonNull final String key, @NonNull final String[] placements, @NonNull final PriceCallback callback) {
        // The cache hit is checked without locking and answered synchronously on the caller's
        // thread.
        RTBCatchAllPriceResponse cachedPrice = priceCache.loadCachedPrice(key);
        if(cachedPrice != null) {
            callback.onResult(cachedPrice);
        }else{
            synchronized(pendingLoads) {
                // Joins the thread already registered for this key, otherwise creates one; the
                // thread removes its entry in onFinished once its queue drains.
                TaskQueueThread taskThread = pendingLoads.get(key);
                if(taskThread == null) {
                    taskThread = new TaskQueueThread("CatchAllPrice-"+key) {
                        @Override
                        public void onFinished() {
                            synchronized(pendingLoads) {
                                pendingLoads.remove(key);
                            }
                        }
                    };
                    // Starting before put is fine: onFinished needs the same lock to remove the
                    // entry, and the thread blocks on take until the task offered below arrives.
                    taskThread.start();
                    pendingLoads.put(key, taskThread);
                }
                taskThread.tasks.offer(new Runnable() {
                    @Override
                    public void run() {
                        // Checks the cache again because an earlier task on this key's queue may
                        // already have fetched and saved the price, so queued duplicates make no
                        // extra request.
                        RTBCatchAllPriceResponse response = priceCache.loadCachedPrice(key);
                        if(response == null) {
                            RTBCatchAllPriceRequest request = new RTBCatchAllPriceRequest();
                            request.placements = placements;
                            try {
                                MatrixHttp.HttpResponse httpResponse = MatrixHttp.sendMessageWithMetrics(priceCache.application, priceCache.priceUrl, request, RTBCatchAllPriceResponse.class);
                                if(httpResponse.status == 0) {
                                    // Only successful responses are saved; the fallback ranges
                                    // below are never cached, so a later call tries the request
                                    // again.
                                    priceCache.saveCachedPrice(key, (RTBCatchAllPriceResponse) httpResponse.data);
                                    response = (RTBCatchAllPriceResponse) httpResponse.data;
                                }else{
                                    // no price known: accept any price
                                    response = new RTBCatchAllPriceResponse();
                                    response.lowestPrice = 0.0F;
                                    response.highestPrice = Float.MAX_VALUE;
                                }
                            }catch(Throwable e) {
                                e.printStackTrace();
                                // A thrown error gets the same fallback as a non-zero status:
                                // lowest 0, highest Float.MAX_VALUE.
                                response = new RTBCatchAllPriceResponse();
                                response.lowestPrice = 0.0F;
                                response.highestPrice = Float.MAX_VALUE;
                            }
                        }
                        // Runs on this task thread for every outcome, so a slow callback delays
                        // later tasks queued for the same key.
                        callback.onResult(response);
                    }
                });
            }
        }
    }
}
