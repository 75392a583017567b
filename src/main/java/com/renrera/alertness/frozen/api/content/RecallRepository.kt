/*
 * Keeps notification content fetched from a remote API in a DataStore and serves one entry per
 * scene. Both freshRecallData and peekNotification check the stored ttl before reading, then
 * updateNotification replaces the stored response and has preloadImages warm the icon URLs. Every
 * read goes through data.first(), so each call sees the latest stored value.
 */
package com.renrera.alertness.frozen.api.content

import analytics.EventLogger
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import com.renrera.alertness.frozen.api.Result2
import com.renrera.alertness.frozen.guide.GuidePreferences
import com.renrera.alertness.frozen.recall.RecallSceneRegistry
import com.renrera.alertness.frozen.recall.RecallUtil
import com.renrera.alertness.frozen.recall.entity.PreloadImageBean
import com.zenralix.notification.nano.RecallProto.NotificationInfo
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.coroutines.coroutineContext
import kotlin.random.Random

class RecallRepository(private val context: Context) {

    suspend fun freshRecallData() {
        try {
            val response = context.recallDataStore.data.first()
            // Empty cache is refreshed right away, an expired one in the background
            if (response.notifications.isEmpty() && response.ttl == 0L) {
                updateNotification()
            } else if (response.ttl == 0L || System.currentTimeMillis() > response.ttl) {
                // The launch runs as a child of the caller's job, so this function returns without
                // waiting and cancelling the caller also cancels the fetch.
                CoroutineScope(coroutineContext).launch {
                    updateNotification()
                }
            }
        } catch (e: Exception) {
        }
    }

    suspend fun peekNotification(scene: String): NotificationInfo? {
        try {
            val cached = context.recallDataStore.data.first()
            // Empty cache is refreshed right away, an expired one in the background
            if (cached.notifications.isEmpty() && cached.ttl == 0L) {
                updateNotification()
            } else if (cached.ttl == 0L || System.currentTimeMillis() > cached.ttl) {
                CoroutineScope(coroutineContext).launch {
                    updateNotification()
                }
            }

            // Read again after the check so that an inline fetch's result is used; a background
            // fetch may not have finished, so old entries can still be served.
            val response = context.recallDataStore.data.first()
            val allList: ArrayList<NotificationInfo> = ArrayList()
            response.notifications?.let {
                allList.addAll(it)
            }

            // Keeps only entries whose scene equals the argument and whose action is a key of
            // RecallSceneRegistry.registry.
            val infoList = allList
                    .filter { content ->
                        TextUtils.equals(content.scene, scene)
                    }.filter {
                        // 过滤 Action 在 RecallActionRegistry 中已经注册的
                        RecallSceneRegistry.registry.containsKey(it.action)
                    }

            // Logging errors are swallowed here so they cannot stop the lookup from returning.
            try {
                val params = LinkedHashMap<String, String>()
                params["scene"] = scene
                // With ttl 0 and no matching entry this logs cache_empty; a cache with a nonzero
                // ttl but no match for this scene still logs filled.
                params["state"] = if (infoList.isEmpty() && response.ttl == 0L) {
                    "cache_empty"
                } else {
                    "filled"
                }
                EventLogger.logEvent("event_fetch_notification_content", params, null)
            } catch (e: Exception) {
            }

            if (infoList.isEmpty()) {
                return null
            }

            // Uniform pick: with 3 matches the index is 0, 1 or 2.
            return infoList.elementAt(Random.nextInt(infoList.size))
        } catch (e: Exception) {
            return null
        }
    }

    private suspend fun updateNotification() {
        try {
            // Runs on the IO dispatcher; any exception, including the one thrown for a failed
            // result, comes back as Result2.Error instead of escaping.
            val response: Result2<NotificationResponse> = withContext(Dispatchers.IO) {
                try {
                    val request = NotificationRequest()
                    request.languageCode = getLanguageCode()
                    val result = NotificationRepo.notificationApi.getContents(request)
                    val data = result.data
                    // A result that is not ok or has null data throws with the server message,
                    // which the catch below turns into an error.
                    if (result.isOk && data != null) {
                        Result2.Success(data as NotificationResponse)
                    } else {
                        throw Exception(result.message)
                    }
                } catch (e: Exception) {
                    Result2.Error(e)
                }
            }
            // On failure the stored data stays as it was and no images are preloaded.
            if (response !is Result2.Success) {
                return
            }
            val newResponse = response.data
            // Replaces the whole stored message, including displayedIds, with the server response.
            context.recallDataStore.updateData { newResponse }

            preloadImages()
        } catch (e: Exception) {
        }
    }

    suspend fun preloadImages() {
        // Empty URLs are dropped and duplicates removed before wrapping; the LinkedHashSet keeps
        // first-seen order.
        val preloadImages = allContentList().map {
            it.iconUrl
        }.mapNotNull { url ->
            url.takeIf { it.isNotEmpty() }
        }.toSet().mapTo(LinkedHashSet()) {
            PreloadImageBean(it)
        }

        // RecallUtil.preloadImages is called on the main dispatcher.
        withContext(Dispatchers.Main) {
            RecallUtil.preloadImages(preloadImages)
        }
    }

    suspend fun allContentList(): List<NotificationInfo> {
        // A new list is returned, so callers can change it without touching the stored message.
        val result: ArrayList<NotificationInfo> = ArrayList()
        context.recallDataStore.data.first().notifications?.let {
            result.addAll(it)
        }
        return result
    }

    suspend fun clear() {
        // A new, empty message: the cleared one must differ from the stored one to be written.
        context.recallDataStore.updateData { NotificationResponse() }
    }

    suspend fun reportActionShow(contentId: String) {
        context.recallDataStore.updateData { res ->
            val uniques = LinkedHashSet<String>()
            uniques.add(contentId)
            res.displayedIds.forEach { dd ->
                uniques.add(dd)
            }
            // A new message carrying over notifications and ttl, so only displayedIds changes.
            NotificationResponse().apply {
                notifications = res.notifications
                displayedIds = uniques.toTypedArray()
                ttl = res.ttl
            }
        }
    }

    private fun getLanguageCode(): String {
        // From API 24 the first locale in the system list is used.
        val locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Resources.getSystem().configuration.locale
        }

        // A stored language code takes precedence; the system language is only written to
        // GuidePreferences when none is stored.
        if (TextUtils.isEmpty(GuidePreferences.languageCode)) {
            GuidePreferences.languageCode = locale.language
        }
        return GuidePreferences.languageCode
    }
}
