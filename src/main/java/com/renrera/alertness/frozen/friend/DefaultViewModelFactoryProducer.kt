/*
 * Supplies the activity's default ViewModel factory lazily, reading it on each call rather than
 * capturing it at construction.
 */
package com.renrera.alertness.frozen.friend

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
