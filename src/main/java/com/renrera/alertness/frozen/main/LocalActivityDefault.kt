/*
 * Default factory that builds a new MainActivity instance when invoked.
 */
package com.renrera.alertness.frozen.main

object LocalActivityDefault: () -> MainActivity {
    override fun invoke(): MainActivity {
        return MainActivity()
    }
}
