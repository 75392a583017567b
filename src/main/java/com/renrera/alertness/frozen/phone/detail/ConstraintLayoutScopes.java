package com.renrera.alertness.frozen.phone.detail;

import androidx.constraintlayout.compose.ConstraintLayoutBaseScope;

/** Reads a ConstraintLayout scope's helper hash, which the library publishes for Java only (internal to Kotlin). */
final class ConstraintLayoutScopes {
    static int helpersHashCode(ConstraintLayoutBaseScope scope) {
        return scope.getHelpersHashCode();
    }
}
