/*
 * One concurrent map of process-wide values, shared by every thread of the process.
 */
package matrix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide tracker values (key_distinct_id). */
public final class GlobalProperties {
    public static final Map<String, Object> values = new ConcurrentHashMap<>();
}
