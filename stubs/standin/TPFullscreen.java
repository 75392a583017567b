// Stand-in for the TradPlus SDK: what its reward, interstitial and splash ads share (load answer, placeholder "Ad" screen).
package standin;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public abstract class TPFullscreen {
    protected final Context context;
    protected final String unitId;
    private TPAdInfo ready;

    protected TPFullscreen(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
    }

    protected abstract void loaded(TPAdInfo info);

    protected abstract void failed(TPAdError error);

    protected abstract void impression(TPAdInfo info);

    protected abstract void closed(TPAdInfo info);

    public boolean isReady() { return ready != null; }

    public void loadAd() {
        StandIn.post(() -> {
            if (StandIn.validId(unitId)) {
                ready = new TPAdInfo(unitId);
                loaded(ready);
            } else {
                failed(TPAdError.invalidUnit());
            }
        });
    }

    protected void present(Context from) {
        TPAdInfo info = ready;
        if (info == null) return;
        ready = null;
        AdScreen.show(from != null ? from : context, AdScreen.class, new AdScreen.Events() {
            public void onShown() { impression(info); }

            public void onDismissed() { closed(info); }
        });
    }

    public void onDestroy() { ready = null; }
}
