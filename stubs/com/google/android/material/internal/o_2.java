package com.google.android.material.internal;

/** Stand-in for an R8-renamed Material holder of a listener interface that app.ui.sheet.BottomSheetStateListener implements (it calls no member). */
public final class o_2 {
    public interface a_2 {
    }
}
