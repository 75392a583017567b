package com.renrera.alertness.frozen.friend

internal object LocalViewModelDefault : () -> AddTrackingViewModel {
    // There is no default; the view model has to be provided.
    override fun invoke(): AddTrackingViewModel {
        // A reader without a provider gets this exception instead of a view model.
        throw NullPointerException()
    }

}
