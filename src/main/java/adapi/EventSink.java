package adapi;

import java.util.LinkedHashMap;

/** Where the ads layer's events go (the app's analytics). */
public interface EventSink {
    void logEvent(String eventName, LinkedHashMap<String, Object> params);
}
