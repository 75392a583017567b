package app.reflect.deserialization

import kotlin.reflect.jvm.internal.impl.name.FqName

/**
 * FqName of the kotlin.internal.PlatformDependent annotation.
 */
object PlatformDependentIds {
    /**
     * One shared instance, built from the dotted name, for annotation lookups.
     */
    val PLATFORM_DEPENDENT = FqName("kotlin.internal.PlatformDependent")
}
