/*
 * Holds a lazily created NewsApi, built once on first access from App.baseUrl.
 */
package com.renrera.alertness.frozen.api.news

import coil.util.b_2
import com.renrera.alertness.frozen.App

object RecallNewsRepo {
    val newsApi: NewsApi by lazy {
        b_2.F(App.baseUrl).create(NewsApi::class.java)
    }


}
