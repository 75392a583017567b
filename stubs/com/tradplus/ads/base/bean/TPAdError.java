// Stand-in for the TradPlus SDK (9.5.0.1): a failed load or show.
package com.tradplus.ads.base.bean;

public class TPAdError {
    private final int code;
    private final String msg;

    public TPAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() { return code; }

    public String getErrorMsg() { return msg; }

    /** The request named no ad unit. */
    public static TPAdError invalidUnit() { return new TPAdError(4, "unit id is empty"); }
}
