/*
 * Orders strings by length, shortest first, and treats equal lengths as equal.
 */
package com.renrera.alertness.frozen.recall

class LengthAscendingComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return compareValues(o1.length, o2.length)
    }
}
