/*
 * Exposes a Context extension holding the stored NewsResponse in a DataStore file named
 * NewsResponse.pb, encoded by NewsResponseSerializer.
 */
package com.renrera.alertness.frozen.api.news

import android.content.Context
import androidx.datastore.dataStore
import androidx.datastore.core.DataStore
import com.zenralix.news.nano.NewsProto.NewsResponse

val Context.newsDataStore: DataStore<NewsResponse> by dataStore(
    fileName = "NewsResponse.pb", serializer = NewsResponseSerializer
)
