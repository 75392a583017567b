/*
 * Defines a second reflection visibility, flagged as public API, that orders like
 * PackageVisibility except against Internal. Its display string reads as protected with a marker
 * comment, and it also normalizes to Protected.
 */
package app.reflect.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/**
 * Protected 与 Package 共享可见性
 */
object ProtectedAndPackageVisibility : Visibility("protected_and_package", true) {
    override fun getInternalDisplayName(): String = "protected/*protected and package*/"
    /**
     * Like PackageVisibility, except that Visibilities.Internal gives null rather than -1.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        // Null means no ordering exists against Internal, so callers must handle a null result
        // instead of unboxing it.
        visibility == Visibilities.Internal.INSTANCE -> null
        visibility == Visibilities.Private.INSTANCE -> 1
        visibility == Visibilities.PrivateToThis.INSTANCE -> 1
        else -> -1
    }
    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
