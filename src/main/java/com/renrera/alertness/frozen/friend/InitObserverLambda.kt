package com.renrera.alertness.frozen.friend

internal class InitObserverLambda(
    private val activity: TrackedUsersActivity
) {
    // Collects until cancelled; returns right away when there is nothing to observe.
    suspend fun observe() {
        val vm = activity.viewModel ?: return
        // A null events flow also returns at once. Otherwise collect suspends until the scope is
        // cancelled.
        vm.events?.collect(ToastFlowCollector(activity))
    }
}
