/*
 * Default factory that always throws NullPointerException instead of returning a MainViewModel.
 */
package com.renrera.alertness.frozen.main

object LocalViewModelDefault : () -> MainViewModel {
    override fun invoke(): MainViewModel {
        throw NullPointerException()
    }
}
