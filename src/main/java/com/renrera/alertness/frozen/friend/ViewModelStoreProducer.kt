/*
 * Hands out the activity's own ViewModelStore, so ViewModels created through it share the
 * activity's lifetime.
 */
package com.renrera.alertness.frozen.friend

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
