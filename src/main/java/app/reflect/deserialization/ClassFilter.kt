package app.reflect.deserialization

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberDescriptor as i_2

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
            // Includes the member only when it lacks the PlatformDependent annotation.
            return !descriptor.annotations.hasAnnotation(PlatformDependentIds.PLATFORM_DEPENDENT)
        }
    }
}
