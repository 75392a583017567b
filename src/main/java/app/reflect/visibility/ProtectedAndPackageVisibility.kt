package app.reflect.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.x0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0_2

/**
 * Protected 与 Package 共享可见性
 */
object ProtectedAndPackageVisibility : y0_2("protected_and_package", true) {
    override fun b(): String = "protected/*protected and package*/"
    /**
     * Like PackageVisibility, except that x0_2.b_2.c gives null rather than -1.
     */
    override fun a(visibility: y0_2): Int? = when {
        this == visibility -> 0
        visibility == x0_2.b_2.c -> null
        visibility == x0_2.e.c -> 1
        visibility == x0_2.f.c -> 1
        else -> -1
    }
    override fun c(): y0_2 = x0_2.g.c
}
