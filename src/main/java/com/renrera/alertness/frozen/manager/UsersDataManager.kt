/*
 * Keeps a single shared view of the tracked-user list, backed by the remote tracker API in
 * TrackerRepo. The add, modify, remove and list calls all turn the server reply into a status code
 * and push it, with any users, into responseFlow as a FriendListResult. Add, modify and remove
 * also return that code to the caller in a ResponseData. Message 1086 on a main-looper Handler,
 * handled by DataRefreshHandler, marks a list refresh queued 300000 ms ahead. A secure code
 * fetched through getTrackId is cached in shared preferences under "key_secure_code".
 */
package com.renrera.alertness.frozen.manager

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.renrera.alertness.frozen.api.TrackerRepo
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import com.google.protobuf.nano.android.ParcelableMessageNano
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import model.FriendListResult
import tracking.nano.Track.AddTrackingUserRequest
import tracking.nano.Track.AddTrackingUserResponse
import tracking.nano.Track.GetTrackIdRequest
import tracking.nano.Track.GetTrackIdResponse
import tracking.nano.Track.GetTrackingUsersRequest
import tracking.nano.Track.GetTrackingUsersResponse
import tracking.nano.Track.ModifyTrackingUserRequest
import tracking.nano.Track.ModifyTrackingUserResponse
import tracking.nano.Track.RemoveTrackingUserRequest
import tracking.nano.Track.RemoveTrackingUserResponse

@StabilityInferred(parameters = 0)
class UsersDataManager {
    companion object {
        /**
         * Built once on first access, under a synchronized lazy initializer, so every caller
         * shares the same flow, scope and handler.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UsersDataManager() }

        // Callers use both forms; the JVM name keeps this apart from the property's getter.
        @JvmName("obtainInstance")
        fun getInstance() = instance

        /**
         * These status codes are shared by FriendListResult and ResponseData. IS_NOT_FRIENDS means
         * an OK reply whose data is null or whose users list is null or empty. INVITED comes only
         * from addTrackingUser, when the reply's state is 1.
         */
        const val RESPONSE_CODE_SUCCESS = 0
        const val RESPONSE_CODE_IS_NOT_FRIENDS = 1
        const val RESPONSE_CODE_REQUEST_FAILED = 2
        const val RESPONSE_CODE_IS_ALREADY_FRIENDS = 3
        const val RESPONSE_CODE_INVITED = 4
    }
    /**
     * With replay = 1, the newest result is kept, so new collectors and hasExistTrackingUsers get
     * it at once. DROP_OLDEST lets emit replace that value without suspending. Before the first
     * emission, first() waits for one.
     */
    val responseFlow = MutableSharedFlow<FriendListResult>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Background scope on Dispatchers.IO. It runs the list request and the secure-code load, and
     * addTrackingUser uses its context.
     */
    private val coroutineScope by lazy {
        CoroutineScope(Dispatchers.IO)
    }

    /**
     * Holds the list request in flight, so that the next requestTrackingUsersData call can cancel
     * it before launching another.
     */
    private var requestJob: Job? = null

    /**
     * Runs on the main looper. hasMessages(1086) tells the add path whether a refresh is already
     * queued.
     */
    internal val handler = Handler(Looper.getMainLooper(), DataRefreshHandler(this))

    /**
     * 判断是否已经存在
     */
    private suspend fun hasExistTrackingUsers(trackId: String): Boolean {
        // Checks only the latest published list. It gives false when that list is null, or when
        // reading it throws. For example, if the users' trackIds are "a" and "b", then trackId "b"
        // gives true.
        return try {
            val listResult = responseFlow.first()
            listResult.data?.any { TextUtils.equals(trackId, it.trackId) } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 添加追踪用户
     */
    suspend fun addTrackingUser(trackId: String, nickName: String): ResponseData? {
        var result: ResponseData? = null
        // The whole add runs under the scope's context, which moves it onto Dispatchers.IO.
        withContext(coroutineScope.coroutineContext) {
            // A duplicate is rejected against the cached list before any network call, with
            // ALREADY_FRIENDS.
            if (hasExistTrackingUsers(trackId)) {
                result = ResponseData(RESPONSE_CODE_IS_ALREADY_FRIENDS, null)
                return@withContext
            }
            try {
                val addTrackingUserRequest = AddTrackingUserRequest()
                addTrackingUserRequest.trackId = trackId
                addTrackingUserRequest.trackState = 2
                addTrackingUserRequest.nickName = nickName
                val response = TrackerRepo.trackerApi.addTrackingUser(addTrackingUserRequest)
                if (response.isOk) {
                    if (response.data == null) {
                        result = ResponseData(RESPONSE_CODE_IS_NOT_FRIENDS, null)
                        responseFlow.emit(FriendListResult(RESPONSE_CODE_IS_NOT_FRIENDS, null))
                    } else {
                        val data = response.data as AddTrackingUserResponse
                        if (data.users == null || data.users.isEmpty()) {
                            result = ResponseData(RESPONSE_CODE_IS_NOT_FRIENDS, null)
                            responseFlow.emit(FriendListResult(RESPONSE_CODE_IS_NOT_FRIENDS, null))
                        } else {
                            // The returned users are published first, then the reply decides the
                            // code: state 1 gives INVITED, any other state gives SUCCESS.
                            responseFlow.emit(FriendListResult(RESPONSE_CODE_SUCCESS, data.users.toList()))
                            result = ResponseData(
                                if (data.state == 1) RESPONSE_CODE_INVITED else RESPONSE_CODE_SUCCESS,
                                response.data as ParcelableMessageNano
                            )
                            // A fresh list fetch and a new 300000 ms timer start only when no 1086
                            // message is queued. If one is pending, the add leaves the schedule
                            // alone.
                            if (!handler.hasMessages(1086)) {
                                requestTrackingUsersData()
                                handler.removeMessages(1086)
                                handler.sendEmptyMessageDelayed(1086, 300000L)
                            }
                        }
                    }
                } else {
                    result = ResponseData(RESPONSE_CODE_REQUEST_FAILED, null)
                    responseFlow.emit(FriendListResult(RESPONSE_CODE_REQUEST_FAILED, null))
                }
            } catch (e: Exception) {
                // 出错时保留已设置的结果
            }
        }
        // This is null only if the request threw before any branch assigned a result.
        return result
    }

    /**
     * The list is always refreshed right away, and the queued 1086 is replaced by one 300000 ms
     * ahead, so only one stays pending. The secure code is fetched in the background only when the
     * cached one is null or empty.
     */
    fun loadSecureCodeIfNeed() {
        requestTrackingUsersData()
        handler.removeMessages(1086)
        handler.sendEmptyMessageDelayed(1086, 300000L)
        val secureCode = SharedPreferenceUtil.getPreference().getString("key_secure_code", "")
        if (secureCode.isNullOrEmpty()) {
            coroutineScope.launch {
                loadAndCacheSecureCode()
            }
        }
    }

    /**
     * The cached secure code, "" until loadAndCacheSecureCode has stored one.
     */
    fun getSecureCode(): String =
        SharedPreferenceUtil.getPreference().getString("key_secure_code", "").orEmpty()

    /**
     * Gives the server's trackId, or null when the call is not OK, the data is null, or the call
     * throws.
     */
    suspend fun loadAndCacheSecureCode(): String? {
        val result = try {
            val response = TrackerRepo.trackerApi.getTrackId(GetTrackIdRequest())
            if (response.isOk) {
                val resp = response.data as GetTrackIdResponse?
                resp?.trackId
            } else {
                null
            }
        } catch (e: Exception) {
            // Returns at once on an exception, so nothing is cached.
            return null
        }
        // Only a non-empty code is stored. An empty one is returned but not cached, so the next
        // loadSecureCodeIfNeed fetches again.
        if (!result.isNullOrEmpty()) {
            SharedPreferenceUtil.getPreference()
                .edit()
                .putString("key_secure_code", result)
                .apply()
        }
        return result
    }

    /**
     * Unlike addTrackingUser, this has no duplicate check, no withContext and no try. It runs on
     * the caller's context, and API exceptions reach the caller. Not OK gives REQUEST_FAILED, a
     * null or empty users list gives IS_NOT_FRIENDS, and otherwise SUCCESS publishes the returned
     * users.
     */
    suspend fun modifyTrackingUser(trackId: String, nickName: String, trackState: Int): ResponseData {
        val modifyTrackingUserRequest = ModifyTrackingUserRequest()
        modifyTrackingUserRequest.trackId = trackId
        modifyTrackingUserRequest.trackState = trackState
        modifyTrackingUserRequest.nickName = nickName
        val response = TrackerRepo.trackerApi.modifyTrackingUser(modifyTrackingUserRequest)
        return if (response.isOk) {
            if (response.data == null) {
                responseFlow.emit(FriendListResult(RESPONSE_CODE_IS_NOT_FRIENDS, null))
                ResponseData(RESPONSE_CODE_IS_NOT_FRIENDS, null)
            } else {
                val data = response.data as ModifyTrackingUserResponse
                if (data.users == null || data.users.isEmpty()) {
                    responseFlow.emit(FriendListResult(RESPONSE_CODE_IS_NOT_FRIENDS, null))
                    ResponseData(RESPONSE_CODE_IS_NOT_FRIENDS, null)
                } else {
                    responseFlow.emit(FriendListResult(RESPONSE_CODE_SUCCESS, data.users.toList()))
                    ResponseData(RESPONSE_CODE_SUCCESS, data)
                }
            }
        } else {
            responseFlow.emit(FriendListResult(RESPONSE_CODE_REQUEST_FAILED, null))
            ResponseData(RESPONSE_CODE_REQUEST_FAILED, null)
        }
    }

    /**
     * Uses the same mapping as modifyTrackingUser. The users list in the reply is published as the
     * new list, so removing the last user yields IS_NOT_FRIENDS.
     */
    suspend fun removeTrackingUser(trackId: String): ResponseData {
        val removeTrackingUserRequest = RemoveTrackingUserRequest()
        removeTrackingUserRequest.trackId = trackId
        val response = TrackerRepo.trackerApi.removeTrackingUser(removeTrackingUserRequest)
        return if (response.isOk) {
            if (response.data == null) {
                responseFlow.emit(FriendListResult(RESPONSE_CODE_IS_NOT_FRIENDS, null))
                ResponseData(RESPONSE_CODE_IS_NOT_FRIENDS, null)
            } else {
                val data = response.data as RemoveTrackingUserResponse
                if (data.users == null || data.users.isEmpty()) {
                    responseFlow.emit(FriendListResult(RESPONSE_CODE_IS_NOT_FRIENDS, null))
                    ResponseData(RESPONSE_CODE_IS_NOT_FRIENDS, null)
                } else {
                    responseFlow.emit(FriendListResult(RESPONSE_CODE_SUCCESS, data.users.toList()))
                    ResponseData(RESPONSE_CODE_SUCCESS, data)
                }
            }
        } else {
            responseFlow.emit(FriendListResult(RESPONSE_CODE_REQUEST_FAILED, null))
            ResponseData(RESPONSE_CODE_REQUEST_FAILED, null)
        }
    }

    /**
     * Fire-and-forget: it returns at once, and the result arrives only through responseFlow.
     */
    fun requestTrackingUsersData() {
        requestJob?.cancel()
        requestJob = coroutineScope.launch {
            val response = TrackerRepo.trackerApi.getTrackingUsers(GetTrackingUsersRequest())
            if (response.isOk) {
                if (response.data == null) {
                    responseFlow.emit(FriendListResult(RESPONSE_CODE_IS_NOT_FRIENDS, null))
                } else {
                    val data = response.data as GetTrackingUsersResponse
                    if (data.users == null || data.users.isEmpty()) {
                        responseFlow.emit(FriendListResult(RESPONSE_CODE_IS_NOT_FRIENDS, null))
                        // An empty list clears every handler message, which stops the scheduled
                        // refresh. It then cancels requestJob, the job of this launch unless a
                        // newer request has replaced it.
                        handler.removeCallbacksAndMessages(null)
                        requestJob?.cancel()
                    } else {
                        responseFlow.emit(FriendListResult(RESPONSE_CODE_SUCCESS, data.users.toList()))
                    }
                }
            } else {
                responseFlow.emit(FriendListResult(RESPONSE_CODE_REQUEST_FAILED, null))
            }
        }
    }

    /**
     * Carries the status code with the reply message. data is null for REQUEST_FAILED,
     * IS_NOT_FRIENDS and ALREADY_FRIENDS.
     */
    @StabilityInferred(parameters = 0)
    data class ResponseData(val responseCode: Int, val data: ParcelableMessageNano?)
}
