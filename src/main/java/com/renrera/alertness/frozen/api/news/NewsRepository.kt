/*
 * Keeps a news response in a DataStore, refreshes it from the news API, and hands out entries
 * whose ids are not yet in displayedIds. freshNews starts a refresh (awaited only when the cache
 * is empty with a zero ttl), reads the store again, filters and logs a cache-state event.
 * updateNews writes a successful response back while keeping displayedIds, then preloadImages
 * preloads each distinct image. reportNewsAction records shown ids before sending the report.
 */
package com.renrera.alertness.frozen.api.news

import android.content.Context
import analytics.EventLogger
import com.renrera.alertness.frozen.api.Result2
import com.renrera.alertness.frozen.recall.RecallUtil
import com.renrera.alertness.frozen.recall.entity.PreloadImageBean
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.news.nano.NewsProto.NewsInfo
import com.zenralix.news.nano.NewsProto.NewsReportRequest
import com.zenralix.news.nano.NewsProto.NewsRequest
import com.zenralix.news.nano.NewsProto.NewsResponse
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first

class NewsRepository(val context: Context) {

    suspend fun freshNews(size: Int): List<NewsInfo> {
        val oldNewsResponse = context.newsDataStore.data.first()
        // Only this case waits for the network, so the read below sees the fetched list; otherwise
        // the caller gets the current cache at once.
        if (oldNewsResponse.news.isEmpty() && oldNewsResponse.ttl == 0L) { //说明还没缓存过，或者缓存的信息都看完了，这时候才去拉取
            updateNews()
        } else {
            // The refresh runs as a child of the caller's Job, so cancelling the caller cancels
            // it, and the read below may land before or after its write.
            CoroutineScope(coroutineContext).launch { updateNews() }
        }

        val currentNewsResponse = context.newsDataStore.data.first()
        val currentNewsResponseNews = currentNewsResponse.news

        val allNewsList = ArrayList<NewsInfo>()
        currentNewsResponseNews?.let { allNewsList.addAll(it) }

        val unDisplayNewsList = ArrayList<NewsInfo>()
        allNewsList.forEach {
            if (!currentNewsResponse.displayedIds.contains(it.id)) {
                unDisplayNewsList.add(it)
            }
        }

        try {
            val map = LinkedHashMap<String, String>()
            // Example: 5 stored items all displayed gives "exhausted"; any undisplayed item
            // overrides with "filled". An empty list with a non-zero ttl logs no state.
            if (allNewsList.isEmpty() && currentNewsResponse.ttl == 0L) {
                map["state"] = "cache_empty"
            } else if (allNewsList.isNotEmpty() && unDisplayNewsList.isEmpty()) {
                map["state"] = "exhausted"
            }
            if (unDisplayNewsList.isNotEmpty()) {
                map["state"] = "filled"
            }
            EventLogger.logEvent("event_fetch_news_content", map, null)
        } catch (ex: Exception) {
            //ignore
        }

        // Keeps stored order, so size 3 with 5 undisplayed items returns the first 3. A negative
        // size throws here, outside the try.
        return unDisplayNewsList.take(size)
    }

    /**
     * Any failure reading the store becomes null instead of propagating.
     */
    suspend fun getNewsFirstResponse(): NewsResponse? {
        return try {
            val newsResponse = context.newsDataStore.data.first()
            newsResponse
        } catch (ex: Exception) {
            null
        }
    }

    suspend fun clear() {
        // A new, empty message: the cleared one must differ from the stored one to be written.
        context.newsDataStore.updateData { NewsResponse() }
    }

    /**
     * 获取新闻
     */
    suspend fun updateNews() {
        val newsRequest = NewsRequest()
        var matrixNewsResponse: MatrixResponse<NewsResponse>? = null
        val result: Result2<NewsResponse> = withContext(Dispatchers.IO) {
            try {
                // Every location and language field is sent as an empty string.
                newsRequest.countryCode = ""
                newsRequest.provinceCode = ""
                newsRequest.cityCode = ""
                newsRequest.languageCode = ""
                val newsResponse = RecallNewsRepo.newsApi.getNews(newsRequest)
                matrixNewsResponse = newsResponse
                // Success needs both isOk and a non-null body; either failure reaches the throw
                // below and is logged in the catch.
                if (newsResponse.isOk) {
                    val body = newsResponse.data
                    if (body != null) {
                        return@withContext Result2.Success(body)
                    }
                }
                throw Exception(newsResponse.message)
            } catch (ex: Exception) {
                //s_get_news_fail
                EventLogger.logEvent("event_s_get_news_fail", LinkedHashMap<String, String>().apply {
                    // Null when getNews itself threw, so the event then carries only the request
                    // fields.
                    matrixNewsResponse?.let {
                        put("code", it.code.toString())
                        it.message?.let { message ->
                            put("msg", message)
                        }
                    }

                    //request set
                    put("rCityCode", newsRequest.cityCode)
                    put("rProvinceCode", newsRequest.provinceCode)
                    put("rCountryCode", newsRequest.countryCode)
                }, null)
                Result2.Error(ex)
            }

        }
        // On error the stored response stays untouched and no images are preloaded.
        if (result !is Result2.Success) {
            return
        }
        context.newsDataStore.updateData {
            return@updateData result.data.apply {
                // The fetched body is mutated to take the stored displayedIds before it replaces
                // the old response.
                this.displayedIds = it.displayedIds//保证已显示的id不会丢失
            }
        }
        // Runs after the write, so it preloads images for the list just stored.
        preloadImages()
    }

    suspend fun preloadImages() {

        val allNewsList = allNewsList()

        val preloadImageMap = LinkedHashMap<String, PreloadImageBean>()
        allNewsList.forEach { newsInfo ->
            val imageUrl = newsInfo.imgUrl
            // Items sharing an image URL share one bean; a later non-empty referer overwrites an
            // earlier one.
            val preloadImageBean = preloadImageMap.getOrPut(imageUrl) {
                PreloadImageBean(imageUrl)
            }
            newsInfo.referer.let {
                if (!it.isNullOrEmpty()) {
                    preloadImageBean.header["Referer"] = it
                }
            }
        }

        //同步操作，确保预加载一定完成
        withContext(Dispatchers.Main) {
            // Suspends until RecallUtil.preloadImages returns on the main thread.
            RecallUtil.preloadImages(preloadImageMap.values.toSet())
        }
    }

    suspend fun allNewsList(): MutableList<NewsInfo> {
        val allNewsList = mutableListOf<NewsInfo>()
        // Returns a new mutable copy; empty when the stored news is null.
        context.newsDataStore.data.first().news?.let { allNewsList.addAll(it) }
        return allNewsList
    }

    suspend fun reportNewsAction(
        id: Long,
        newsId: String,
        templateId: Long,
        action: Int
    ) {
        // Only actions 1 and 2 mark the id as displayed; every action is still reported below.
        if (action == 1 || action == 2) {
            context.newsDataStore.updateData {
                // Builds a fresh message copying just four fields from the stored one.
                NewsResponse().apply {
                    val displayedIdsSet: MutableSet<Long> = mutableSetOf()
                    displayedIdsSet.add(id)

                    run breaking@{
                        it.displayedIds.forEach { displayedId ->
                            displayedIdsSet.add(displayedId)
                            // The new id goes in first, then old ids in stored order until the set
                            // passes 100, so 150 distinct old ids leave the new id plus the first
                            // 100, 101 in all.
                            if (displayedIdsSet.size > 100) {
                                return@breaking
                            }
                        }
                    }

                    this.news = it.news
                    this.displayedIds = displayedIdsSet.toLongArray()
                    this.ttl = it.ttl
                    this.notificationStyleCharacterLimit = it.notificationStyleCharacterLimit
                }
            }
        }
        // The result is discarded, so report failures are swallowed silently.
        withContext(Dispatchers.IO) {
            try {
                val newsReportRequest = NewsReportRequest().apply {
                    this.id = id
                    this.newsId = newsId
                    this.templateId = templateId
                    this.action = action
                }
                val newsReportResponse =
                    RecallNewsRepo.newsApi.reportNews(newsReportRequest)
                if (newsReportResponse.isOk) {
                    val body = newsReportResponse.data
                    if (body != null) {
                        return@withContext Result2.Success(body)
                    }
                }
                throw Exception(newsReportResponse.message)
            } catch (ex: Exception) {
                Result2.Error(ex)
            }
        }
    }
}
