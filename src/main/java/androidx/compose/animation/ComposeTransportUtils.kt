/*
 * A component factory that passes a dependency container to TransportRegistrar, grouped with
 * companion helpers for parcels, strings, logging and Composer groups. The companion functions
 * share no state with the instance and each reads only its arguments, except that
 * readObjectWrapper reads and recycles the Parcel it is given. The Composer helpers close groups
 * opened elsewhere, so they may run only where that many groups and a node are open, in the
 * matching order.
 */
package androidx.compose.animation

import android.os.Bundle
import android.os.Parcel

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress

import com.applovin.impl.sdk.x_2
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.firebase.datatransport.TransportRegistrar
import com.inmobi.media.c5_2
import com.inmobi.media.la

import callbacks.Callback2
import components.DependencyContainer
import components.InstanceFactory

/**
 * Implements InstanceFactory so a container can obtain the instance through registerTransport.
 */
class ComposeTransportUtils : InstanceFactory {
    /**
     * The container may be null; it goes unchanged to TransportRegistrar.a, and that result is
     * returned as is.
     */
    override fun registerTransport(container: DependencyContainer?): Any {
        return TransportRegistrar.a(container)
    }

    companion object
    {
        fun lengthPlusOffset(text: String, offset: Int): Int {
            return offset + text.length
        }

        // The binder is read at the parcel's current data position.
        fun readObjectWrapper(parcel: Parcel): IObjectWrapper {
            val wrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder())
            // The wrapper is taken out before recycling, and the caller must not touch the parcel
            // after this returns.
            parcel.recycle()
            return wrapper
        }

        // Writes into the caller's builder, so any earlier contents come first in the returned
        // string.
        fun appendFourAndBuild(builder: StringBuilder, first: String, second: String, third: String, fourth: String): String {
            builder.append(first)
            builder.append(second)
            builder.append(third)
            builder.append(fourth)
            return builder.toString()
        }

        // Uses the same closing order as endGroups: the replaceable group, the node, then two
        // replaceable groups, after content runs at index.
        fun invokeAndEndGroups(index: Int, content: Callback2, composer: Composer) {
            content.invoke(composer, index)
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
        }

        // The message is laEvent's string form followed by suffix, sent to sink.b under tag.
        fun sendLaMessage(first: String, second: String, laEvent: la, suffix: String, sink: c5_2, tag: String) {
            sink.b(tag, "$laEvent$suffix")
        }

        // Uses the same tag lookup as reportInmobi, but the message goes to sink.a instead of
        // sink.b.
        fun sendInmobiMessage(name: String, sink: c5_2, message: String) {
            val tag: String = com.inmobi.ads.controllers.a_2.l()
            sink.a(tag, message)
        }

        // The message is g.d(event), then text, then the Bundle's toString, built up in the
        // caller's builder and sent to sdk.g under tag.
        fun logBundleEvent(
            event: com.applovin.impl.mediation.g,
            builder: StringBuilder,
            text: String,
            bundle: Bundle,
            sdk: x_2,
            tag: String
        ) {
            builder.append(com.applovin.impl.mediation.g.d(event))
            builder.append(text)
            builder.append(bundle)
            sdk.g(tag, builder.toString())
        }

        // Closes two replaceable groups before the node and two after it, one more than
        // invokeAndEndGroups, then reports whether tracing is active.
        fun endGroupsAndCheckTrace(composer: Composer): Boolean {
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            return isTraceInProgress()
        }
    }
}
