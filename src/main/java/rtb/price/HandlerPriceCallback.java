/*
 * Passes each price result to the loader's handler as message 9, with the response as the message
 * object, the same code that RtbPriceProvider uses for an auction's catch-all price.
 */
package rtb.price;

import androidx.annotation.NonNull;

import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.RTBProto.RTBCatchAllPriceResponse;

public final class HandlerPriceCallback implements RtbPriceProvider.PriceCallback {
    public final WaterfallAdsLoader.Callback handler;
    public HandlerPriceCallback(@NonNull WaterfallAdsLoader.Callback handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(@NonNull RTBCatchAllPriceResponse response) {
        handler.obtainMessage(9, response).sendToTarget();
    }
}
