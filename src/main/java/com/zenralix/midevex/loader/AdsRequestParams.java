package com.zenralix.midevex.loader;

import android.app.Activity;
import android.util.Size;
import android.util.SparseArray;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.proto.nano.MideVexProto;
import com.zenralix.midevex.rtb.BiddingSupport;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What one waterfall round asks the adapters for: the page, the screen (none means the
 * application), the express size, and extension params (e.g. "fragment", "reward_verify").
 */
public final class AdsRequestParams<T extends MideVex> {
    public final Map<String, Object> params = new HashMap<>();
    private final SparseArray<BiddingSupport> biddings = new SparseArray<>();
    private UUID uuid = UUID.randomUUID();
    private MideVexProto.AdsPage page;
    private Activity activity;
    private Size size = new Size(-1, -1);
    private String configGroup = "";
    private long configVersion;

    /** Starts a new round for the page: a new request id, no bidding left over. */
    final void begin(MideVexProto.AdsPage page, String configGroup, long configVersion) {
        this.uuid = UUID.randomUUID();
        this.page = page;
        this.configGroup = configGroup;
        this.configVersion = configVersion;
        biddings.clear();
    }

    public UUID getUuid() {
        return uuid;
    }

    public MideVexProto.AdsPage getPage() {
        return page;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /** Width and height in px; -1 means the screen width, or the network's own height. */
    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    /** No screen attached: full-screen ads load on the application. */
    public boolean isApplication() {
        return activity == null;
    }

    public boolean isFragment() {
        return Boolean.TRUE.equals(params.get("fragment"));
    }

    public void putBiddingSupport(int index, BiddingSupport support) {
        biddings.put(index, support);
    }

    /** The bidding support registered for the placement index, handed out once. */
    public BiddingSupport takeBiddingSupport(int index) {
        BiddingSupport support = biddings.get(index);
        biddings.remove(index);
        return support;
    }

    public String getConfigGroup() {
        return configGroup;
    }

    public long getConfigVersion() {
        return configVersion;
    }
}
