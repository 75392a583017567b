/*
 * Restores the saved attribution, then keeps it current for as long as run() is collecting. In the
 * app's main process, each Adjust attribution is passed to getSelfAttributeWithRetry, and the
 * result goes to Collector. Other processes only react to preference changes written by that
 * process.
 */
package com.zenralix.attribute

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class AttributionObserver(private val utils: AttributionUtils) {

    suspend fun run() {
        // Reloads from preferences first, so the listener can hear a known non-organic result
        // right away; an empty or "organic" media source, in any letter case, is not reported.
        utils.currentAttribute = Attribution(utils.prefs())
        if (!TextUtils.isEmpty(utils.currentAttribute.mediaSource) && "organic".equals(
                utils.currentAttribute.mediaSource,
                ignoreCase = true
            ).not()
        ) {
            utils.listener?.onAttributionChanged(utils.currentAttribute)
        }
        val appPackage = utils.context.packageName
        val application = utils.application
        // From Android P on, the framework reports the process name directly; older versions
        // search the running process list for this pid.
        val currentProcess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            try {
                val manager = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val runningAppProcesses = manager.runningAppProcesses
                val processInfo = runningAppProcesses.first { it.pid == Process.myPid() }
                processInfo.processName
            } catch (exception: Throwable) {
                // If the lookup fails, the package name is used, so the process is treated as the
                // main one.
                application.packageName
            }
        }
        // Only the main process talks to Adjust; other processes follow the stored preferences.
        if (TextUtils.equals(appPackage, currentProcess)) {
            // The Adjust flow is shared and never completes, so in the main process this collect
            // keeps run() suspended.
            utils.adjustFlow.value.map { it.toString(); utils.getSelfAttributeWithRetry(it) }
                .flowOn(Dispatchers.IO).collect(Collector(utils))
        } else {
            utils.prefs().registerOnSharedPreferenceChangeListener { sharedPreferences, _ ->
                if (sharedPreferences != null) {
                    val adjustAttribution = Attribution(sharedPreferences)
                    // Only a different attribution replaces the cached one and triggers the
                    // listener, which avoids repeat notifications when unrelated keys change.
                    if (adjustAttribution != utils.currentAttribute) {
                        utils.currentAttribute = adjustAttribution
                        utils.listener?.onAttributionChanged(utils.currentAttribute)
                    }
                }
            }
        }
    }
}
