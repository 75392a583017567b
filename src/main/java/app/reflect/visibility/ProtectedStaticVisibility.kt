package app.reflect.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/**
 * Protected Static 可见性
 */
object ProtectedStaticVisibility : Visibility("protected_static", true) {
    /**
     * Only getInternalDisplayName and normalize are overridden; compareTo comes from Visibility.
     */
    override fun getInternalDisplayName(): String = "protected/*protected static*/"
    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
