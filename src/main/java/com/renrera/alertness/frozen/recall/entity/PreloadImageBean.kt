/*
 * Holds an image path and a lazily built header map. Equality, hashing and toString use only the
 * path, so beans that differ only in their headers count as duplicates.
 */
package com.renrera.alertness.frozen.recall.entity

class PreloadImageBean(val path: String) {
    val header by lazy { mutableMapOf<String, String>() }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PreloadImageBean) return false
        if (path != other.path) return false
        return true
    }

    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun toString(): String {
        return "PreloadImageBean(path=$path)"
    }
}
