/*
 * Orders strings by length, longest first, and treats equal lengths as equal.
 */
package com.renrera.alertness.frozen.recall

class LengthDescendingComparator : Comparator<String> {
    override fun compare(o1: String, o2: String): Int {
        return compareValues(o2.length, o1.length)
    }
}
