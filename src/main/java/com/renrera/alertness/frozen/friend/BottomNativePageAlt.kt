/*
 * Holds a native page name just as BottomNativePage does, with the same AdInner toString.
 */
package com.renrera.alertness.frozen.friend

data class BottomNativePageAlt(
    val bottomNativePageName: String
) {
    override fun toString(): String = "AdInner(bottomNativePageName=$bottomNativePageName)"
}
