/*
 * Lets a caller replace the type computed for a class id during deserialization; Identity ignores
 * the class id and returns the computed type unchanged.
 */
package app.reflect.deserialization

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.types.KotlinType as c0_2

/**
 * Interface for adjusting types during deserialization.
 */
interface TypeAdjuster {
    fun adjustType(name: ClassId, computedType: c0_2): c0_2
    
    object Identity : TypeAdjuster {
        override fun adjustType(name: ClassId, computedType: c0_2): c0_2 = computedType
    }
}
