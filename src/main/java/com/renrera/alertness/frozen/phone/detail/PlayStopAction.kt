/*
 * Callback resetting the view model's isPlaying flag to false.
 */
package com.renrera.alertness.frozen.phone.detail

class PlayStopAction(private val viewModel: RingtonesDetailViewModel): () -> Unit {
    override fun invoke() {
        viewModel.isPlaying.value = false
    }
}
