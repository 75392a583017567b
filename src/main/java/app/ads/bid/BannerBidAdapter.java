/*
 * Banner ad adapter subclass whose constructor passes null for both superclass arguments.
 */
package app.ads.bid;

import mediation.BannerAdapter;

public final class BannerBidAdapter extends BannerAdapter {

    protected BannerBidAdapter() {

        super(null, null);
    }
}
