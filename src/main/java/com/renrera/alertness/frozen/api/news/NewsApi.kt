/*
 * Declares two Retrofit suspend endpoints that POST nano-protobuf request bodies and return
 * replies wrapped in MatrixResponse: one fetches news, the other reports a news item.
 */
package com.renrera.alertness.frozen.api.news

import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.news.nano.NewsProto.NewsReportRequest
import com.zenralix.news.nano.NewsProto.NewsReportResponse
import com.zenralix.news.nano.NewsProto.NewsRequest
import com.zenralix.news.nano.NewsProto.NewsResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NewsApi {
    @POST("/tool-api/news/get_news_v3")
    suspend fun getNews(@Body request: NewsRequest): MatrixResponse<NewsResponse>
    @POST("/tool-api/news/report")
    suspend fun reportNews(@Body request: NewsReportRequest): MatrixResponse<NewsReportResponse>
}
