/*
 * Native banner ad adapter subclass whose constructor passes null for both superclass arguments.
 */
package app.ads.bid;

import mediation.NativeBannerAdapter;

public final class NativeBannerBidAdapter extends NativeBannerAdapter {

    protected NativeBannerBidAdapter() {

        super(null, null);
    }
}
