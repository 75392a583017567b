package v5;

import com.zenralix.midevex.MideVex;

/** Events of a shown ad; every method is optional. */
public interface AdCallback {
    default void onAdShow() {}

    default void onAdClick() {}

    default void onAdInteraction() {}

    default void onAdDismiss(MideVex ads) {}

    default void reset() {}

    default void recycleAd(MideVex ads) {}
}
