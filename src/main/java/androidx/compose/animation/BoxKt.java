/*
 * Forwards rememberBoxMeasurePolicy with its arguments unchanged to the foundation-layout version
 * and returns the policy it gives.
 */
package androidx.compose.animation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * Bridge to foundation-layout's box measure policy, internal to Kotlin callers (ComposeAlignmentUtils).
 */
public final class BoxKt {
    /**
     * Private, so only the static bridge is used.
     */
    private BoxKt() {
    }

    public static MeasurePolicy rememberBoxMeasurePolicy(Alignment alignment, boolean propagateMinConstraints,
            Composer composer, int changed) {
        return androidx.compose.foundation.layout.BoxKt.rememberBoxMeasurePolicy(alignment, propagateMinConstraints,
                composer, changed);
    }
}
