/*
 * Declares Retrofit suspend endpoints for managing tracked users and reporting locations. Each
 * POSTs one Track request message as the body and returns the matching Track response wrapped in
 * MatrixResponse.
 */
package com.renrera.alertness.frozen.api

import com.zenralix.matrix.api.MatrixResponse
import retrofit2.http.Body
import retrofit2.http.POST
import tracking.nano.Track

interface TrackerApi {
    /**
     * Each path starts with a slash, so Retrofit resolves it against the host root and drops any
     * path segment in the base URL.
     */
    @POST("/tool-api/ptrack/add_tracking_user")
    suspend fun addTrackingUser(
        @Body data: Track.AddTrackingUserRequest
    ): MatrixResponse<Track.AddTrackingUserResponse>

    @POST("/tool-api/ptrack/remove_tracking_user")
    suspend fun removeTrackingUser(
        @Body data: Track.RemoveTrackingUserRequest
    ): MatrixResponse<Track.RemoveTrackingUserResponse>

    @POST("/tool-api/ptrack/modify_tracking_user")
    suspend fun modifyTrackingUser(
        @Body data: Track.ModifyTrackingUserRequest
    ): MatrixResponse<Track.ModifyTrackingUserResponse>

    @POST("/tool-api/ptrack/get_tracking_users")
    suspend fun getTrackingUsers(
        @Body data: Track.GetTrackingUsersRequest
    ): MatrixResponse<Track.GetTrackingUsersResponse>

    /**
     * Location reports and track-id lookups follow the same one-request-type-to-one-response-type
     * pairing as the user calls.
     */
    @POST("/tool-api/ptrack/report_location")
    suspend fun reportLocation(
        @Body data: Track.ReportLocationRequest
    ): MatrixResponse<Track.ReportLocationResponse>

    @POST("/tool-api/ptrack/get_track_id")
    suspend fun getTrackId(
        @Body data: Track.GetTrackIdRequest
    ): MatrixResponse<Track.GetTrackIdResponse>
}
