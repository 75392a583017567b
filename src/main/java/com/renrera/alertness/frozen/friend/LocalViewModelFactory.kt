package com.renrera.alertness.frozen.friend

// Default of the composition local: a view model has to be provided explicitly.
internal object LocalViewModelFactory : () -> TrackedUsersViewModel {
    override fun invoke(): TrackedUsersViewModel {
        // Reading the local with no provider fails here with a NullPointerException.
        throw NullPointerException()
    }

}
