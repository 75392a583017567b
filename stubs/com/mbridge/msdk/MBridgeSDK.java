// Stand-in for the Mintegral SDK: consent settings, kept in memory.
package com.mbridge.msdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private final Map<String, Integer> privateInfo = new HashMap<>();
    private int consent;

    /**
     * Only recorded; nothing in this stub reads them.
     */
    public void setUserPrivateInfoType(Context context, String key, int status) { privateInfo.put(key, status); }

    public void setConsentStatus(Context context, int status) { consent = status; }

    public int getConsentStatus() { return consent; }
}
