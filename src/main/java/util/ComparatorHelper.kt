package util

import tracking.nano.Track.TrackUserInfo

/** The friend list's sample row: a fresh, empty user that the caller names. */
object ComparatorHelper {
    fun createTrackUserInfo(): TrackUserInfo = TrackUserInfo()

    fun createSampleTrackUser(): TrackUserInfo = createTrackUserInfo()
}
