package com.zenralix.midevex.loader;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexListener;
import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.proto.nano.MideVexProto;
import com.zenralix.midevex.proto.nano.RTBProto;

import java.util.ArrayList;
import java.util.Map;

import adapi.AdListener;
import adapi.AdLoader;
import ads.controller.AdAdapter;
import ads.controller.AdsManager;
import ads.controller.BaseAd;

/**
 * Loads one ad for a page: asks the adapters of the page's placements, in the configured order,
 * until one loads. Each placement has its time-out (PlacementBase.timeOutMS, else
 * {@link #DEFAULT_TIMEOUT_MS}); a failed or timed-out placement passes to the next, and when none
 * is left the listener gets onFailed. The manager's listeners may refuse the load first.
 */
public class WaterfallAdsLoader<T extends MideVex> implements AdLoader<T> {
    public static int debugLevel;
    public static long DEFAULT_TIMEOUT_MS = 10_000;

    public final AdsManager manager;
    public final String pageName;
    public final MideVex.AdsApiStyle style;
    public final AdsRequestParams<T> request = new AdsRequestParams<>();
    private AdListener<T> listener;
    private Callback round;

    public WaterfallAdsLoader(AdsManager manager, String pageName, MideVex.AdsApiStyle style) {
        this.manager = manager;
        this.pageName = pageName;
        this.style = style;
    }

    @Override
    public void attach(Activity activity) {
        request.setActivity(activity);
    }

    @Override
    public boolean isAttached() {
        return request.getActivity() != null;
    }

    @Override
    public void setListener(AdListener<T> listener) {
        this.listener = listener;
    }

    /** Starts a round unless one is running (that one answers). */
    @Override
    public void load() {
        if (round != null && !round.done) {
            return;
        }
        round = new Callback(this, manager.findPage(pageName));
        round.start();
    }

    @SuppressWarnings("unchecked")
    void deliver(MideVex ad) {
        AdsHolder<T> holder = new AdsHolder<>((T) ad);
        if (listener != null) {
            listener.onLoaded(holder);
        } else {
            holder.release();
        }
    }

    /** The ad type a placement asks for, from the params it carries. */
    public MideVex.AdsType typeOf(MideVexProto.AdsPlacement placement) {
        if (placement.hasBannerExpress()) return MideVex.AdsType.BANNER_EXPRESS;
        if (placement.hasNativeExpress()) return MideVex.AdsType.NATIVE_EXPRESS;
        if (placement.hasInterstitialExpress()) return MideVex.AdsType.INTERSTITIAL_EXPRESS;
        if (placement.hasExtInterstitialExpress()) return MideVex.AdsType.EXT_INTERSTITIAL_EXPRESS;
        if (placement.hasRewardVideo()) return MideVex.AdsType.REWARD_VIDEO;
        return style == MideVex.AdsApiStyle.STANDALONE_ADS ? MideVex.AdsType.INTERSTITIAL_EXPRESS : MideVex.AdsType.NATIVE_EXPRESS;
    }

    /** An ad a real-time bid produced (message 6), with the offer that won it. */
    public static final class RtbResult {
        public final MideVex.AdsProvider provider;
        public final RTBProto.BaseRTBOffer offer;
        public final MideVex ads;

        public RtbResult(MideVex.AdsProvider provider, RTBProto.BaseRTBOffer offer, MideVex ads) {
            this.provider = provider;
            this.offer = offer;
            this.ads = ads;
        }
    }

    /**
     * One round of the waterfall, on the main thread. Adapters answer through it: message 1 loaded
     * (arg1 index, obj ad), 6 RTB result (obj RtbResult), 7 skipped (arg1 index), 9 catch-all price
     * (obj RTBCatchAllPriceResponse), or onLoadFailure.
     */
    public static final class Callback extends Handler {
        private final WaterfallAdsLoader<?> loader;
        private final MideVexProto.AdsPage page;
        private int index = -1;
        boolean done;
        public boolean clientBidding;
        public RTBProto.RTBCatchAllPriceResponse catchAllPrice;
        private final Runnable timeout = this::next;

        Callback(WaterfallAdsLoader<?> loader, MideVexProto.AdsPage page) {
            super(Looper.getMainLooper());
            this.loader = loader;
            this.page = page;
        }

        void start() {
            if (page == null || page.placements == null || page.placements.length == 0) {
                finish(null);
                return;
            }
            loader.request.begin(page, loader.manager.configGroup(), loader.manager.configVersion());
            ArrayList<MideVexListener> gates;
            synchronized (loader.manager.listeners) {
                gates = new ArrayList<>(loader.manager.listeners);
            }
            int[] pending = {gates.size()};
            if (pending[0] == 0) {
                next();
                return;
            }
            for (MideVexListener gate : gates) {
                gate.onLoadRequested(new MideVexListener.AdsLoadCallback() {
                    @Override
                    public void onError(String reason) {
                        post(() -> {
                            if (!done) finish(null);
                        });
                    }

                    @Override
                    public void onSuccess() {
                        post(() -> {
                            if (--pending[0] == 0) next();
                        });
                    }
                });
            }
        }

        /** Asks the next placement whose adapter takes the request; none left fails the round. */
        void next() {
            if (done) return;
            removeCallbacks(timeout);
            while (++index < page.placements.length) {
                MideVexProto.AdsPlacement placement = page.placements[index];
                AdAdapter adapter = placement.base == null ? null : loader.manager.adapterFor(placement.base.provider);
                boolean taken = false;
                if (adapter != null) {
                    try {
                        taken = adapter.loadAd(loader.typeOf(placement), loader.request, placement, index, this);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                if (taken) {
                    int ms = placement.base.timeOutMS;
                    postDelayed(timeout, ms > 0 ? ms : DEFAULT_TIMEOUT_MS);
                    return;
                }
            }
            finish(null);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    loaded(msg.arg1, (MideVex) msg.obj);
                    break;
                case 6:
                    loaded(index, ((RtbResult) msg.obj).ads);
                    break;
                case 7:
                    if (msg.arg1 == index) next();
                    break;
                case 9:
                    catchAllPrice = (RTBProto.RTBCatchAllPriceResponse) msg.obj;
                    break;
            }
        }

        public void onLoadFailure(int failedIndex, MideVexErrorCode code, Map extras) {
            if (failedIndex == index) next();
        }

        /** The placement bids on the client side: its ad arrives as an RTB result. */
        public void onClientRTB() {
            clientBidding = true;
        }

        private void loaded(int loadedIndex, MideVex ad) {
            if (done || loadedIndex != index) {
                // Too late (timed out, or another placement served): the ad is not used.
                if (ad != null) ad.recycle();
                return;
            }
            finish(ad);
        }

        private void finish(MideVex ad) {
            done = true;
            removeCallbacks(timeout);
            if (ad == null) {
                if (loader.listener != null) loader.listener.onFailed();
                return;
            }
            if (ad instanceof BaseAd) {
                ((BaseAd) ad).loadAdInternal(loader.request);
            }
            loader.manager.onAdLoaded(ad);
            loader.deliver(ad);
        }
    }
}
