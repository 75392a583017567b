/*
 * Forwards columnMeasurePolicy with its arguments unchanged to the foundation-layout version and
 * returns the policy it gives.
 */
package androidx.compose.animation;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Bridge to foundation-layout's column measure policy, internal to Kotlin callers (ComposeAlignmentUtils).
 */
public final class ColumnKt {
    /**
     * Private, so no instances exist; only the static bridge is used.
     */
    private ColumnKt() {
    }

    public static MeasurePolicy columnMeasurePolicy(Arrangement.Vertical vertical, Alignment.Horizontal horizontal,
            Composer composer, int changed) {
        return androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(vertical, horizontal, composer, changed);
    }
}
