/*
 * Collects the view model's UI events into the activity's collector, returning early when either
 * is absent.
 */
package com.renrera.alertness.frozen.friend

internal suspend fun ObserveEvents(activity: AddFriendActivity) {
   val viewModel = activity.viewModel ?: return
    val flow  = viewModel.events ?: return
    flow.collect(UiEventCollector(activity))
}
