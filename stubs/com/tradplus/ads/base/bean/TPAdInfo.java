// Stand-in for the TradPlus SDK (9.5.0.1): what an event tells about the served ad.
package com.tradplus.ads.base.bean;

public class TPAdInfo {
    public final String tpAdUnitId;
    public String adSourceName = "TradPlus";
    public String adSourceId = "";
    /** eCPM in USD as text, as the SDK reports it. */
    public String ecpm = "0";

    public TPAdInfo(String tpAdUnitId) { this.tpAdUnitId = tpAdUnitId; }
}
