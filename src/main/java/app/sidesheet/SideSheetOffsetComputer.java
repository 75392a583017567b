package app.sidesheet;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Computes the visible offset of a {@link SideSheetBehavior}.
 */
public final class SideSheetOffsetComputer extends SheetDelegate {

    public final SideSheetBehavior<? extends View> sheet;

    public SideSheetOffsetComputer(@NonNull SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    public final int computeOffset() {
        // Parent width less child width and inner margin, clamped at zero (the behavior's own
        // expanded offset for a sheet on the right edge): 100, 30 and 80 give -10, returned as 0.
        return Math.max(0, this.sheet.getExpandedOffset());
    }
}
