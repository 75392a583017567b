/*
 * Each call returns whatever ComparatorHelper.createSampleTrackUser produces as the TrackUserInfo
 * value.
 */
package com.renrera.alertness.frozen.friend

import tracking.nano.Track.TrackUserInfo
import util.ComparatorHelper

internal object LocalSampleTrackUserFactory : () -> TrackUserInfo {
    override fun invoke(): TrackUserInfo {
        return ComparatorHelper.createSampleTrackUser()
    }

}
