/*
 * Accessibility command that moves a bottom sheet to the state fixed at construction whenever the
 * action runs, ignoring the view and arguments it receives.
 */
package app.ui.sheet;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetAccessibilityCommand implements AccessibilityViewCommand {

    public final BottomSheetBehavior behavior;
    /**
     * Passed to setState unchanged; the constructor does not validate it.
     */
    public final int targetState;

    public BottomSheetAccessibilityCommand(BottomSheetBehavior behavior, int targetState) {

        this.behavior = behavior;
        this.targetState = targetState;
    }

    @Override
    public final boolean perform(@NonNull View v, @Nullable CommandArguments arguments) {

        // Sets the stored targetState and always reports the action as handled.
        behavior.setState(targetState);
        return true;
    }
}
