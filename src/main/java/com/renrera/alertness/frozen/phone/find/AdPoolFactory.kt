/*
 * One shared instance serves as an ad callback, a Gson object constructor and a DFS neighbour
 * source. Showing an ad refreshes HotSplash, and recycling an ad releases its MideVex container.
 */
package com.renrera.alertness.frozen.phone.find

import com.renrera.alertness.frozen.phone.detail.RingtonesSettingStore
import com.renrera.alertness.frozen.process.HotSplash
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import com.zenralix.midevex.MideVex
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.utils.DFS
import v5.AdCallback

class AdPoolFactory : AdCallback, ObjectConstructor<Any>, DFS.Neighbors<Any> {
    companion object {
        @JvmField
        val instance: AdPoolFactory = AdPoolFactory()

        /** Find-phone on or off (the main screen's switch); kept in ringtones_config.cfg, so it outlives the process. */
        @JvmField
        var findPhoneEnabled: Boolean = RingtonesSettingStore.prefs.getBoolean("find_phone_enabled", false)
    }
    override fun reset() {

    }

    override fun getNeighbors(node: Any): Iterable<Any> {
        // Any node that is not a CallableMemberDescriptor fails the cast. Neighbours are the
        // overridden descriptors of the node's original.
        return (node as CallableMemberDescriptor).original.overriddenDescriptors as Iterable<Any>

    }

    override fun recycleAd(adContainer: MideVex?) {
        // A null container is skipped.
        adContainer?.recycle()
    }

    override fun construct(): Any {
        // Each call returns a new, empty map.
        return LinkedTreeMap<Any, Any>()

    }

    override fun onAdShow() {
        HotSplash.refresh()
    }
}
