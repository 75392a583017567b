// Stand-in for Adjust SDK 4.33's uninstall-payload test, which the served Adjust 4.32 lacks.
package standin;

import java.util.Map;

public class AdjustUtil {
    /** True for the silent push Adjust sends to measure uninstalls (its "adjust_purpose" is "uninstall detection"). */
    public static boolean isAdjustUninstallDetectionPayload(Map<String, String> payload) {
        return payload != null && "uninstall detection".equals(payload.get("adjust_purpose"));
    }
}
