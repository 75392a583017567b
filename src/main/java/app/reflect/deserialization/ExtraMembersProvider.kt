/*
 * Declares four lookups that give extra functions, functions filtered by name, constructors and
 * nested class names for a deserialized class descriptor, each as an untyped collection.
 */
package app.reflect.deserialization

import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor

/**
 * Provider for additional members of deserialized classes.
 */
interface ExtraMembersProvider {
    fun getFunctions(classDescriptor: DeserializedClassDescriptor): Collection<*>
    fun getFunctionsNamed(name: Name, classDescriptor: DeserializedClassDescriptor): Collection<*>
    fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<*>
    fun getNestedClassNames(classDescriptor: DeserializedClassDescriptor): Collection<*>
    
    /**
     * Answers every lookup with an empty list whatever the arguments are, so it contributes no
     * members; getFunctionsNamed ignores its name argument.
     */
    object NoExtraMembers : ExtraMembersProvider {
        override fun getFunctions(classDescriptor: DeserializedClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getFunctionsNamed(name: Name, classDescriptor: DeserializedClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getConstructors(classDescriptor: DeserializedClassDescriptor): Collection<*> = emptyList<Any>()
        override fun getNestedClassNames(classDescriptor: DeserializedClassDescriptor): Collection<*> = emptyList<Any>()
    }
}
