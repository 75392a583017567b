/*
 * Turns recall content and news from two repositories into RecallContentEntity objects, either
 * filling text templates with Bundle params or taking news fields as they are, and filtering
 * styles and modes through RecallCompat. init() starts background preloading and refreshing, and
 * refresh() clears both repositories and fetches again. News is fetched only when consumeScenes
 * returns true. The companion keeps one lazily built shared instance.
 */
package com.renrera.alertness.frozen.recall

import android.content.Context
import android.os.Bundle
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.api.content.RecallRepository
import com.renrera.alertness.frozen.api.news.NewsRepository
import com.renrera.alertness.frozen.recall.entity.RecallContentEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import prefs.PreferenceStoreFactory

class RecallPolicyParser(val context: Context) {

    /**
     * Runs once per instance, passing this parser to the listener for the "scenes" key; the shared
     * instance therefore registers only one listener.
     */
    init {
        PreferenceStoreFactory.get(context)
            .getStore("GlobalAds")
            .registerListener("scenes", ScenesPreferenceListener(this))
    }

    val newsRepository by lazy {
        NewsRepository(App.getInstance().applicationContext)
    }

    private val contentRepository by lazy {
        RecallRepository(App.getInstance().applicationContext)
    }

    /**
     * These default style names are paired with each item's own templates when RecallCompat
     * filters them.
     */
    val notificationStyle = "notification_weather_160_style1"
    val dialogStyle = "dialogWeather_1"

    fun init() {
        // Each of these three launches is a separate coroutine, so preloading, the news fetch and
        // the recall refresh may run in any order relative to each other.
        GlobalScope.launch(Dispatchers.IO) {
            newsRepository.preloadImages()
            contentRepository.preloadImages()
        }
        if (Companion.consumeScenes(context)) {
            GlobalScope.launch(Dispatchers.IO) {
                newsRepository.freshNews(1)
            }
        }
        GlobalScope.launch(Dispatchers.IO) {
            contentRepository.freshRecallData()
        }
    }

    suspend fun peekRecallContentByScene(
        scene: String,
        params: Bundle?
    ): RecallContentEntity? {
        // Yields null when the repository has no notification for the scene; otherwise every text
        // field is filled from params, which may be null, and an empty icon URL becomes null.
        return contentRepository.peekNotification(scene)?.let { content ->
            RecallContentEntity(
                content.contentId,
                RecallUtil.fillTemplate(context, content.title, params),
                RecallUtil.fillTemplate(context, content.content, params),
                RecallUtil.fillTemplate(context, content.positiveBtn, params),
                RecallUtil.fillTemplate(context, content.negativeBtn, params),
                content.iconUrl.takeIf { !it.isNullOrEmpty() },
                RecallCompat.filterEnabledOptional(notificationStyle, content.notificationTemplate),
                RecallCompat.filterEnabledWithDefault(dialogStyle, content.dialogTemplate),
                RecallCompat.filterEnabledModes(content.mode),
                content.action,
                content.language,
                scene,
                null
            )
        }
    }

    fun refresh() {
        // All steps share one coroutine, so both clears finish before any fetch starts.
        GlobalScope.launch(Dispatchers.IO) {
            newsRepository.clear()
            contentRepository.clear()
            if (Companion.consumeScenes(context)) {
                newsRepository.freshNews(1)
            }
            contentRepository.freshRecallData()
        }
    }

    suspend fun peekNews(): RecallContentEntity? {
        // Each call fetches fresh news and keeps only the first item, returning null on an empty
        // result; the news object itself travels along as extra.
        return newsRepository.freshNews(1).firstOrNull()?.let { news ->
            RecallContentEntity(
                "",
                news.title,
                news.description,
                news.positiveBtn,
                news.negativeBtn,
                news.imgUrl,
                RecallCompat.filterEnabledOptional(notificationStyle, news.notificationTemplate),
                RecallCompat.filterEnabledWithDefault(dialogStyle, news.dialogTemplate),
                RecallCompat.filterEnabledModes(news.mode),
                "news",
                news.language,
                "",
                extra = news
            )
        }
    }

    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls still build only one
         * parser.
         */
        private val shared by lazy { RecallPolicyParser(App.getInstance().applicationContext) }
        fun getInstance() = shared

        // True when news should be refreshed for recall; otherwise walks the configured scenes.
        fun consumeScenes(context: Context): Boolean {
            val pbbCgOrder = PreferenceStoreFactory.get(context)
                .getStore("page_recall")
                .getInt("key_pbb_cg_to_news", 0)
            // A missing key reads as 0 and falls through to the scene walk.
            if (pbbCgOrder > 0) {
                return true
            }
            val scenes = PreferenceStoreFactory.get(context)
                .getStore("GlobalAds")
                .getArray("scenes", arrayOf<String>())
            // This path returns false whatever the scenes contain.
            if (!scenes.isNullOrEmpty()) {
                scenes.forEach {
                    RecallUtil.extractDollarSegment(it)
                }
            }
            return false
        }
    }
}
