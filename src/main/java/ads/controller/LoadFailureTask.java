/*
 * Carries one waterfall load failure (slot index, error code and extras) so it can be posted to a
 * handler and later delivered unchanged to the callback's onLoadFailure.
 */
package ads.controller;

import com.zenralix.midevex.internal.MideVexErrorCode;
import com.zenralix.midevex.loader.WaterfallAdsLoader;

import java.util.HashMap;
import java.util.Map;

public final class LoadFailureTask implements Runnable {

    public final WaterfallAdsLoader.Callback callback;
    public final int index;
    public final MideVexErrorCode errorCode;
    public final Map extras;

    public LoadFailureTask(WaterfallAdsLoader.Callback callback, int index, MideVexErrorCode errorCode, HashMap extras) {
        this.callback = callback;
        this.index = index;
        this.errorCode = errorCode;
        this.extras = extras;
    }

    @Override
    public final void run() {
        callback.onLoadFailure(index, errorCode, extras);
    }
}
