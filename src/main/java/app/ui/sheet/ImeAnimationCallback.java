/*
 * Holds a view at its old screen position when an IME inset change moves it, then slides it to the
 * new position. onPrepare records the screen top, and onStart offsets the view by the distance it
 * moved. onProgress shrinks that offset to zero as the IME fraction grows, and onEnd clears it.
 */
package app.ui.sheet;

import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import animation.Interpolators;

import java.util.List;

/**
 * Обрабатывает
 * анимацию с IME
 */

public final class ImeAnimationCallback extends WindowInsetsAnimationCompat.Callback {

    public final View view;
    public int startTop;
    public int translationDelta;
    public final int[] locationOnScreen = new int[2];

    public ImeAnimationCallback(View view) {

        // Dispatch mode 0 is DISPATCH_MODE_STOP, so the animation is not passed on to child views.
        super(0);
        this.view = view;
    }

    @Override
    public final void onEnd(@NonNull WindowInsetsAnimationCompat animation) {

        view.setTranslationY(0f);
    }

    @Override
    public final void onPrepare(@NonNull WindowInsetsAnimationCompat animation) {

        view.getLocationOnScreen(locationOnScreen);
        startTop = locationOnScreen[1];
    }

    @NonNull
    @Override
    public final WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {

        for (WindowInsetsAnimationCompat animation : runningAnimations) {
            // Only the first running IME animation drives the translation; if none is running, the
            // view keeps its current offset.
            if ((animation.getTypeMask() & WindowInsetsCompat.Type.ime()) == 0) {
                continue;
            }
            float fraction = animation.getInterpolatedFraction();
            // Обращение к полю запускает инициализацию класса Interpolators
            LinearInterpolator linear = Interpolators.LINEAR;
            // Example: startTop 1200 and a new top of 900 give a delta of 300; fraction 0.5 yields
            // round(-150) + 300 = 150, and fraction 1 yields 0.
            view.setTranslationY(Math.round(fraction * (0 - translationDelta)) + translationDelta);
            break;
        }
        return insets;
    }

    @NonNull
    @Override
    public final WindowInsetsAnimationCompat.BoundsCompat onStart(@NonNull WindowInsetsAnimationCompat animation,
                                                                  @NonNull WindowInsetsAnimationCompat.BoundsCompat bounds) {

        view.getLocationOnScreen(locationOnScreen);
        translationDelta = startTop - locationOnScreen[1];
        view.setTranslationY(translationDelta);
        return bounds;
    }
}
