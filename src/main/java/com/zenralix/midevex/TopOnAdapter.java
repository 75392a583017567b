package com.zenralix.midevex;

/** The TopOn (AnyThink) SDK version this MideVex build is made for. */
public final class TopOnAdapter {
    public static String getVersion() {
        return "5.9.98";
    }
}
