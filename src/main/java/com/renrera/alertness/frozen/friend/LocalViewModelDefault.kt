package com.renrera.alertness.frozen.friend

internal object LocalViewModelDefault : () -> AddFriendViewModel {
    // There is no default; the view model has to be provided.
    override fun invoke(): AddFriendViewModel {
        // A reader without a provider gets this exception instead of a view model.
        throw NullPointerException()
    }

}
