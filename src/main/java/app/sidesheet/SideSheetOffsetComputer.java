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
        // Clamped at zero, so a negative difference reports no offset: m=100, l=30, n=80 gives
        // -10, returned as 0.
        return Math.max(0, this.sheet.m - this.sheet.l - this.sheet.n);
    }
}
