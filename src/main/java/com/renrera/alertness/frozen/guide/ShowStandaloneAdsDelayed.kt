/*
 * Wraps a completion so it is posted on the view model's handler no sooner than delayMillis after
 * lastShowTime.
 */
package com.renrera.alertness.frozen.guide

class ShowStandaloneAdsDelayed(
    private val viewModel: PermissionGuideViewModel,
    private val completeCall: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        delayCompletion()
    }

    fun delayCompletion() {
        val currentTime = System.currentTimeMillis()
        val lastShowTime = viewModel.lastShowTime
        val duration = currentTime - lastShowTime
        val delayMillis = viewModel.delayMillis

        // Run the completion no earlier than delayMillis after lastShowTime
        val delay = if (duration < delayMillis) {
            // For example, delayMillis 2000 with 500 elapsed gives a delay of 1500.
            delayMillis - duration
        } else {
            0L
        }
        // Posting on the shared handler lets onCleared drop a pending completion.
        viewModel.handler.postDelayed({ completeCall() }, delay)
    }
}
