/*
 * Turns Adjust attribution callbacks into a hot SharedFlow. Invoking it configures and starts
 * Adjust. Every AdjustAttribution that arrives is then pushed into the flow, whether it comes from
 * the change listener, from LifecycleCallbacks on activity resume, or from the start-up check.
 */
package com.zenralix.attribute

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.shareIn

internal class AdjustFlowProvider(private val utils: AttributionUtils) :
    () -> SharedFlow<AdjustAttribution> {

    override fun invoke(): SharedFlow<AdjustAttribution> = callbackFlow {
        val adjustConfig = AdjustConfig(
            utils.application.applicationContext,
            utils.appToken,
            AdjustConfig.ENVIRONMENT_PRODUCTION,
            true
        )
        adjustConfig.setLogLevel(LogLevel.SUPRESS)
        adjustConfig.setOnAttributionChangedListener { attribution -> trySend(attribution) }
        Adjust.onCreate(adjustConfig)
        utils.application.registerActivityLifecycleCallbacks(LifecycleCallbacks(utils, this))
        Adjust.onResume()
        // An existing attribution is re-sent at start only while the stored media source is
        // "organic", so a stored organic result can still be replaced.
        if (Adjust.getAttribution() != null && "organic".equals(
                utils.currentAttribute.mediaSource,
                ignoreCase = true
            )
        ) {
            trySend(Adjust.getAttribution())
        }
        // Keeps the producer open until sharing stops; with Eagerly and zero replay, collectors
        // that subscribe later miss values emitted before they subscribed.
        awaitClose()
    }.shareIn(CoroutineScope(Dispatchers.Main), SharingStarted.Eagerly, 0)
}
