/*
 * Ties a native ad's views to its bid native handler. trackViews registers the container with the
 * clickable views, and untrackView unregisters them; each passes the inherited campaign. Both skip
 * the handler call while nativeHandler is null.
 */
package app.ads.bid;

import android.view.View;

import androidx.annotation.NonNull;

import com.mbridge.msdk.out.MBBidNativeHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mediation.NativeAdapter;

/**
 * Класс, реализующий методы для
 * показа рекламы
 */

public final class NativeBidAdapter extends NativeAdapter {

    public MBBidNativeHandler nativeHandler;

    @Override
    public final void trackViews(@NonNull View container, @NonNull Map<String, View> clickableViews, @NonNull Map<String, View> nonClickableViews) {

        // Представления с ключами "3011" и "3012" не регистрируются
        HashMap<String, View> finalViews = new HashMap<>(clickableViews);
        finalViews.remove("3011");
        finalViews.remove("3012");

        // The list follows the HashMap's iteration order, not the order of the caller's map.
        ArrayList<View> clickableViewList = new ArrayList<>(finalViews.values());
        if (nativeHandler != null) {
            nativeHandler.registerView(container, clickableViewList, campaign);
        }
    }

    @Override
    public final void untrackView(View view) {

        if (nativeHandler != null) {
            // The clickable views here come from NativeAdapter.collectViews, not from the list
            // that trackViews registered.
            nativeHandler.unregisterView(view, NativeAdapter.collectViews(view), campaign);
        }
    }

    protected NativeBidAdapter() {

        super(null, null);
    }
}
