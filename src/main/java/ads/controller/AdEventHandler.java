/*
 * Turns ad lifecycle signals into work on the main thread. Each dispatch method builds an event
 * task and runs it at once when already on the main thread, or posts it to this main-looper
 * handler otherwise. The shown, interacted, dismissed and paid flags make the AdCallback call and
 * the logged analytics event fire at most once per handler. The show, interaction and paid tasks
 * also forward to the listeners registered on the active AdsManager every time they run.
 */
package ads.controller;

import android.os.Handler;
import android.os.Looper;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ads.ActiveAds;
import v5.AdCallback;

public final class AdEventHandler extends Handler {

    /**
     * The ad these events describe; it is passed to logging and to every manager listener.
     */
    public final MideVex ads;

    public final Thread mainThread;
    /**
     * Optional per-ad receiver; when it is null those callbacks are skipped, but logging still
     * happens.
     */
    public AdCallback listener;

    /**
     * Once-only flags, read and set by the tasks, which only ever run on the main thread.
     */
    public boolean shown = false;
    public boolean interacted = false;
    public boolean dismissed = false;
    public boolean paid = false;

    public AdEventHandler(MideVex ads) {
        super(Looper.getMainLooper());
        this.ads = ads;
        mainThread = Looper.getMainLooper().getThread();
    }

    /**
     * Running inline on the main thread keeps the event in order with the caller's own work; from
     * any other thread the task is queued and runs later.
     */
    public final void dispatchShow() {
        ShowEvent ev = new ShowEvent();
        if (Thread.currentThread() == mainThread) {
            ev.run();
        } else {
            post(ev);
        }
    }

    /**
     * The data map becomes the task's params: its entries are copied into the logged event, and
     * the same map is handed to the manager listeners.
     */
    public final void dispatchInteraction(HashMap data) {
        InteractionEvent ev = new InteractionEvent(data);
        if (Thread.currentThread() == mainThread) {
            ev.run();
        } else {
            post(ev);
        }
    }

    public final void dispatchDismiss() {
        DismissEvent ev = new DismissEvent();
        if (Thread.currentThread() == mainThread) {
            ev.run();
        } else {
            post(ev);
        }
    }

    public final void dispatchPaid(AdPriceInfo priceInfo) {
        PaidEvent ev = new PaidEvent(priceInfo);
        if (Thread.currentThread() == mainThread) {
            ev.run();
        } else {
            post(ev);
        }
    }

    /**
     * Base for the four event tasks; params holds optional extra fields for the logged event and
     * may be null.
     */
    public abstract static class EventTask implements Runnable {
        public final Map<String, Object> params;

        public EventTask(HashMap params) {
            this.params = params;
        }

        /**
         * Creates a builder for the category and copies each params entry into it as put(value,
         * key); with null params the event carries no extra fields.
         */
        public final AdEventLogger.AdEventBuilder buildEvent(String category) {
            AdEventLogger.AdEventBuilder event = new AdEventLogger.AdEventBuilder(category);
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    Object value = entry.getValue();
                    String key = entry.getKey();
                    event.put(value, key);
                }
            }
            return event;
        }
    }

    public final class ShowEvent extends EventTask {
        public ShowEvent() {
            super(null);
        }

        @Override
        public final void run() {
            // The first run calls onAdShow, marks the ad shown and logs event_ad_show; later runs
            // go straight to the listener broadcast.
            if (!shown) {
                if (listener != null) {
                    listener.onAdShow();
                }
                shown = true;
                AdEventLogger.AdEventBuilder event = buildEvent("event_ad_show");
                AdEventLogger.log(ads, event);
                event.send();
            }
            // The broadcast sits outside the once-only guard, so listeners hear every dispatched
            // show; it is skipped while ActiveAds.manager is null.
            if (ActiveAds.manager != null) {
                AdsManager manager = ActiveAds.manager;
                ArrayList list;
                // Work on a snapshot so listeners can be changed while notifying
                synchronized (manager.listeners) {
                    list = new ArrayList<>(manager.listeners);
                }
                for (MideVexListener listener : (ArrayList<MideVexListener>) list) {
                    // Each listener is isolated, so one that throws is printed and the rest are
                    // still notified.
                    try {
                        listener.onClicked(ads);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    public final class InteractionEvent extends EventTask {
        public InteractionEvent(HashMap params) {
            super(params);
        }

        @Override
        public final void run() {
            if (!interacted) {
                if (listener != null) {
                    listener.onAdInteraction();
                }
                interacted = true;
                AdEventLogger.AdEventBuilder event = buildEvent("event_ad_interaction");
                AdEventLogger.log(ads, event);
                event.send();
            }
            // Same snapshot broadcast as ShowEvent, but here it calls onShown with the interaction
            // params map.
            if (ActiveAds.manager != null) {
                AdsManager manager = ActiveAds.manager;
                ArrayList list;
                synchronized (manager.listeners) {
                    list = new ArrayList<>(manager.listeners);
                }
                for (MideVexListener listener : (ArrayList<MideVexListener>) list) {
                    try {
                        listener.onShown(ads, params);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }

    public final class DismissEvent extends EventTask {

        public DismissEvent() {
            super(null);
        }

        @Override
        public final void run() {
            // Dismiss only notifies the AdCallback and logs the event; it has no manager-listener
            // broadcast.
            if (!dismissed) {
                if (listener != null) {
                    listener.onAdDismiss(ads);
                }
                dismissed = true;
                AdEventLogger.AdEventBuilder event = buildEvent("event_ad_dismiss");
                AdEventLogger.log(ads, event);
                event.send();
            }
        }
    }

    public final class PaidEvent extends EventTask {
        /**
         * Price details handed to the listeners; this task does not add them to the logged event.
         */
        public final AdPriceInfo paidInfo;

        public PaidEvent(AdPriceInfo paid) {
            super(null);
            this.paidInfo = paid;
        }

        @Override
        public final void run() {
            // Paid makes no AdCallback call; it logs once and forwards paidInfo to each manager
            // listener on every run.
            if (!paid) {
                paid = true;
                AdEventLogger.AdEventBuilder event = buildEvent("event_ad_paid");
                AdEventLogger.log(ads, event);
                event.send();
            }
            if (ActiveAds.manager != null) {
                AdsManager manager = ActiveAds.manager;
                ArrayList list;
                synchronized (manager.listeners) {
                    list = new ArrayList<>(manager.listeners);
                }
                for (MideVexListener listener : (ArrayList<MideVexListener>) list) {
                    try {
                        listener.onAdsRendered(ads, paidInfo);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        }
    }
}
