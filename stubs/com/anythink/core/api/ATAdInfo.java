// Stand-in for the TopOn (AnyThink) SDK: what an event tells about the served ad.
package com.anythink.core.api;

public class ATAdInfo {
    public final String placementId;

    public ATAdInfo(String placementId) { this.placementId = placementId; }

    public String getTopOnPlacementId() { return placementId; }

    public String getNetworkName() { return "TopOn"; }

    /** Revenue of this impression in USD (the stand-in earns none). */
    public double getPublisherRevenue() { return 0; }

    public String getEcpmPrecision() { return "estimated"; }

    public String getCurrency() { return "USD"; }
}
