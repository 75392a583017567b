package ads.controller;

import com.zenralix.midevex.MideVex;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

import adapi.EventSink;

/**
 * Events of the ads layer. An event is built with put(value, key) and sent to the sink the app
 * registers (its analytics); without a sink it is dropped.
 */
public final class AdEventLogger {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    public static volatile EventSink sink;

    /** Adds the ad's own fields: page, type, networks, placement, request id, ecpm, then the network's. */
    public static void log(MideVex ads, AdEventBuilder event) {
        event.put(ads.getAdsUnitId(), "page_name");
        event.put(ads.getAdsType().name(), "ads_type");
        event.put(ads.getProvider().name, "ads_provider");
        event.put(ads.getOriginProvider().name, "ads_origin_provider");
        event.put(ads.getPlacementId(), "placement_id");
        event.put(ads.getUuid(), "id");
        event.put(ads.getEcpm(), "ecpm");
        if (ads instanceof BaseAd) {
            ((BaseAd) ads).fillEventParams(event);
        }
    }

    public static final class AdEventBuilder {
        public final String name;
        public final LinkedHashMap<String, Object> params = new LinkedHashMap<>();

        public AdEventBuilder(String name) {
            this.name = name;
        }

        /** Value first, then key; a null value is left out. */
        public AdEventBuilder put(Object value, String key) {
            if (value != null) {
                params.put(key, value);
            }
            return this;
        }

        public void send() {
            EventSink s = sink;
            if (s != null) {
                s.logEvent(name, params);
            }
        }
    }
}
