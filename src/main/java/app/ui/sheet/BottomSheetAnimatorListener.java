/*
 * Forwards each animated float to the interpolation of the sheet's background drawable and redraws
 * the drawable only when the value changes.
 */
package app.ui.sheet;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import shape.SheetDrawable;

/**
 * Передаёт анимируемое значение
 * в фон листа
 */

public final class BottomSheetAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final BottomSheetBehavior behavior;

    public BottomSheetAnimatorListener(BottomSheetBehavior behavior) {

        this.behavior = behavior;
    }

    @Override
    public final void onAnimationUpdate(@NonNull ValueAnimator animator) {

        // The cast unboxes a Float; an animator that produces any other type throws
        // ClassCastException.
        float value = (float) animator.getAnimatedValue();
        SheetDrawable drawable = behavior.i;
        // Nothing happens while behavior.i is null.
        if (drawable != null) {
            SheetDrawable.DrawableState state = drawable.state;
            // An equal value skips the dirty mark and the invalidation, which avoids redundant
            // redraws.
            if (state.interpolation != value) {
                state.interpolation = value;
                drawable.dirty = true;
                drawable.invalidateSelf();
            }
        }
    }
}
