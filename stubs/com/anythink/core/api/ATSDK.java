// Stand-in for the TopOn (AnyThink) SDK: SDK start-up.
package com.anythink.core.api;

import android.content.Context;

public class ATSDK {
    private static String appId;

    public static void integrationChecking(Context context) {}

    public static void init(Context context, String id, String appKey) { appId = id; }

    public static boolean isInited() { return appId != null; }
}
