/*
 * Defines a reflection visibility named "package" that passes false as its public-API flag. It
 * ranks above Private and PrivateToThis and below every other distinct visibility, and it
 * normalizes to Protected.
 */
package app.reflect.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility

/**
 * 包可见性
 */
object PackageVisibility : Visibility("package", false) {
    override fun getInternalDisplayName(): String = "public/*package*/"
    /**
     * Returns 0 for this object, 1 for Visibilities.Private or PrivateToThis, and -1 otherwise; never null.
     */
    override fun compareTo(visibility: Visibility): Int? = when {
        this == visibility -> 0
        visibility == Visibilities.Private.INSTANCE -> 1
        visibility == Visibilities.PrivateToThis.INSTANCE -> 1
        else -> -1
    }
    /**
     * After normalization, comparisons treat this visibility as Protected.
     */
    override fun normalize(): Visibility = Visibilities.Protected.INSTANCE
}
