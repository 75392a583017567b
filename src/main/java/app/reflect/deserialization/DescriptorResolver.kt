package app.reflect.deserialization

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor as d_2
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/**
 * Interface for resolving class descriptors.
 */
interface DescriptorResolver {
    /**
     * Get all class descriptors in a package.
     */
    fun getClassDescriptors(packageFqName: FqName): Collection<d_2>
    
    /**
     * Check if a class exists in a package.
     */
    fun hasClass(packageFqName: FqName, name: Name): Boolean
    
    /**
     * Find a class by its ClassId.
     */
    fun findClass(classId: ClassId): d_2?
}
