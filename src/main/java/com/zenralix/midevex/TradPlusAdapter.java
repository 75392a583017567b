package com.zenralix.midevex;

/** The TradPlus SDK version this MideVex build is made for. */
public final class TradPlusAdapter {
    public static String getVersion() {
        return "9.5.0.1";
    }
}
