// Stand-in for the TradPlus SDK (9.5.0.1): SDK start-up.
package com.tradplus.ads.open;

import android.content.Context;

public class TradPlusSdk {
    private static String appId;

    public static void initSdk(Context context, String id) { appId = id; }

    public static boolean getIsInit() { return appId != null; }
}
