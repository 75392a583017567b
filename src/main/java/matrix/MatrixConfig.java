package matrix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Process-wide options of the matrix client (key_channel). */
public final class MatrixConfig {
    public static final Map<String, Object> values = new ConcurrentHashMap<>();
    /** The same map, under the name DeviceInfoManager reads. */
    public static final Map<String, Object> options = values;
}
