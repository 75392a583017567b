/*
 * Holds process-wide app-environment filter settings, shared by the preference listener and the
 * environment tags built in RecallUtil.
 */
package com.renrera.alertness.frozen.recall

object AppEnvFilterState {
    var appEnvFilterMask = 0
    var appEnvFilterEnabled = true
}
