// Stand-in for the TopOn (AnyThink) SDK: what its interstitial, splash and rewarded ads share (load answer, placeholder "Ad" screen).
package standin;

import android.content.Context;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

/**
 * No click callback exists here, while TopOn's ad listeners also report clicks.
 */
public abstract class ATFullscreen {
    protected final Context context;
    protected final String placementId;
    private ATAdInfo ready;

    protected ATFullscreen(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    protected abstract void loaded();

    protected abstract void failed(AdError error);

    protected abstract void shown(ATAdInfo info);

    protected abstract void closed(ATAdInfo info);

    public boolean isAdReady() { return ready != null; }

    protected void request() {
        StandIn.post(() -> {
            if (StandIn.validId(placementId)) {
                ready = new ATAdInfo(placementId);
                loaded();
            } else {
                failed(AdError.invalidPlacement());
            }
        });
    }

    protected void present(Context from) {
        ATAdInfo info = ready;
        if (info == null) return;
        ready = null;
        AdScreen.show(from != null ? from : context, AdScreen.class, new AdScreen.Events() {
            public void onShown() { shown(info); }

            public void onDismissed() { closed(info); }
        });
    }
}
