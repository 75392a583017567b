package app.reflect.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.x0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0_2

/**
 * 包可见性
 */
object PackageVisibility : y0_2("package", false) {
    override fun b(): String = "public/*package*/"
    /**
     * Returns 0 for this object, 1 for x0_2.e.c or x0_2.f.c, and -1 otherwise; never null.
     */
    override fun a(visibility: y0_2): Int? = when {
        this == visibility -> 0
        visibility == x0_2.e.c -> 1
        visibility == x0_2.f.c -> 1
        else -> -1
    }
    override fun c(): y0_2 = x0_2.g.c
}
