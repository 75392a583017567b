package app.reflect.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.x0_2
import kotlin.reflect.jvm.internal.impl.descriptors.y0_2

/**
 * Protected Static 可见性
 */
object ProtectedStaticVisibility : y0_2("protected_static", true) {
    /**
     * Only b and c are overridden; a comes from y0_2.
     */
    override fun b(): String = "protected/*protected static*/"
    override fun c(): y0_2 = x0_2.g.c
}
