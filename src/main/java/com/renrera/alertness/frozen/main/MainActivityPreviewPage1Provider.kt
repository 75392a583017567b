/*
 * Middle layer of the first preview: resolves a MainViewModel from the current
 * ViewModelStoreOwner, provides it as MainActivity.LocalViewModel, and renders
 * MainActivityPreviewPage1Content inside that provider so the content can read it
 */
package com.renrera.alertness.frozen.main

class MainActivityPreviewPage1Provider(
    private val activity: MainActivity,
    private val dirty: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        invoke(p1 as androidx.compose.runtime.Composer, (p2 as Number).toInt())
    }

    @androidx.compose.runtime.Composable
    fun invoke(composer: androidx.compose.runtime.Composer, i: Int) {
        // Fails fast when the composition has no owner, because viewModel needs a store to hold
        // the instance
        val viewModelStoreOwner =
            androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner.current
                ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        // Returns the MainViewModel already held in the owner's store, creating one only on first
        // request
        val viewModel = androidx.lifecycle.viewmodel.compose.viewModel(
            MainViewModel::class.java,
            viewModelStoreOwner
        )
        androidx.compose.runtime.CompositionLocalProvider(
            *arrayOf<androidx.compose.runtime.ProvidedValue<*>>(
                MainActivity.LocalViewModel.provides(viewModel)
            )
        ) {
            MainActivityPreviewPage1Content(activity, dirty).invoke(composer, 0)
        }
    }
}
