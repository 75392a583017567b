package app.reflect.deserialization

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.i_2

/**
 * Filter for classes and callables during deserialization.
 * 
 * Allows filtering out specific classes or members during the deserialization process.
 */
interface ClassFilter {
    fun isIncluded(classDescriptor: DeserializedClassDescriptor, descriptor: i_2): Boolean
    
    /**
     * Includes every member and looks at neither argument.
     */
    object AcceptAll : ClassFilter {
        override fun isIncluded(classDescriptor: DeserializedClassDescriptor, descriptor: i_2): Boolean = true
    }
    
    object ExcludePlatformDependent : ClassFilter {
        /**
         * Depends only on the member's own annotations; the owning class is never read.
         */
        override fun isIncluded(classDescriptor: DeserializedClassDescriptor, descriptor: i_2): Boolean {
            // Includes the member only when annotations.h returns false for the PlatformDependent
            // name.
            return !descriptor.annotations.h(PlatformDependentIds.PLATFORM_DEPENDENT)
        }
    }
}
