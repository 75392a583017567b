/*
 * Keeps a bottom sheet behavior and a keepHalfExpanded flag, both set once at construction, as an
 * o_2.a_2 implementation.
 */
package app.ui.sheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.internal.o_2;

public final class BottomSheetStateListener implements o_2.a_2 {

    public final BottomSheetBehavior behavior;
    public final boolean keepHalfExpanded;

    public BottomSheetStateListener(BottomSheetBehavior behavior, boolean keepHalfExpanded) {

        this.behavior = behavior;
        this.keepHalfExpanded = keepHalfExpanded;
    }
}
