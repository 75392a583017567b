package preview

import tracking.nano.Track.TrackUserInfo

/** Sample data for the screens' previews. */
object PreviewSamples {
    fun userInfo(): TrackUserInfo = TrackUserInfo().apply {
        trackId = "PREVIEW1"
        nickName = "Friend"
        trackState = 1
    }
}
