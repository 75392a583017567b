/*
 * Mutable price and source details for one ad, defaulting to precision type 0 and USD.
 */
package ads.controller;

public final class AdPriceInfo {
    public int preciseEcpm;
    public int precisionType = 0;
    public String currencyCode = "USD";
    public String sourceName = "";
    public String sourceId = "";
    public String sessionId = "";
}
