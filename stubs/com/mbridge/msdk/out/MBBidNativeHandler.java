// Stand-in for the Mintegral SDK: a bidding native ad; keeps the views registered for clicks per campaign.
package com.mbridge.msdk.out;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MBBidNativeHandler {
    private final Map<Campaign, List<View>> registered = new HashMap<>();

    public void registerView(View view, List<View> clickableViews, Campaign campaign) {
        registered.computeIfAbsent(campaign, c -> new ArrayList<>()).addAll(clickableViews);
    }

    public void unregisterView(View view, List<View> views, Campaign campaign) {
        List<View> list = registered.get(campaign);
        if (list != null) list.removeAll(views);
    }
}
