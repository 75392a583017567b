package model

import tracking.nano.Track

/**
 * One answer about the tracked users: a UsersDataManager response code and, on success, the list.
 */
data class FriendListResult(val status: Int, val data: List<Track.TrackUserInfo>?)
