/*
 * Groups dialog and notification template identifiers as compile-time string constants inside the
 * nested UiTemplate object. Because each value is a const val, it is inlined wherever it is used.
 * Any code that compares these strings against stored or configured style names must use exactly
 * these spellings. The names share a pattern of kind, size group and style number, but the numbers
 * are not contiguous in every group.
 */
package com.renrera.alertness.frozen.recall

import androidx.annotation.Keep

object RecallConfig {
    @Keep
    object UiTemplate {
        /**
         * News dialog templates, numbered 1 through 4.
         */
        const val STYLE_DIALOG_NEWS_1 = "dialogNews_1"
        const val STYLE_DIALOG_NEWS_2 = "dialogNews_2"
        const val STYLE_DIALOG_NEWS_3 = "dialogNews_3"
        const val STYLE_DIALOG_NEWS_4 = "dialogNews_4"

        /**
         * Weather dialog templates, numbered 1 through 4, following the same pattern as the news
         * dialogs.
         */
        const val STYLE_DIALOG_WEATHER_1 = "dialogWeather_1"
        const val STYLE_DIALOG_WEATHER_2 = "dialogWeather_2"
        const val STYLE_DIALOG_WEATHER_3 = "dialogWeather_3"
        const val STYLE_DIALOG_WEATHER_4 = "dialogWeather_4"

        ///////////////////////////////////////////////////
        /// 天气40
        ///////////////////////////////////////////////////
        const val NOTIFICATION_WEATHER_40_STYLE1 = "notification_weather_40_style1"
        /**
         * Weather notifications in the 40 group exist only for styles 1 to 5.
         */
        const val NOTIFICATION_WEATHER_40_STYLE2 = "notification_weather_40_style2"
        const val NOTIFICATION_WEATHER_40_STYLE3 = "notification_weather_40_style3"
        const val NOTIFICATION_WEATHER_40_STYLE4 = "notification_weather_40_style4"
        const val NOTIFICATION_WEATHER_40_STYLE5 = "notification_weather_40_style5"

        ///////////////////////////////////////////////////
        /// 天气160
        ///////////////////////////////////////////////////
        const val NOTIFICATION_WEATHER_160_STYLE1 = "notification_weather_160_style1"
        /**
         * The 160 weather group mirrors the 40 group with styles 1 to 5.
         */
        const val NOTIFICATION_WEATHER_160_STYLE2 = "notification_weather_160_style2"
        const val NOTIFICATION_WEATHER_160_STYLE3 = "notification_weather_160_style3"
        const val NOTIFICATION_WEATHER_160_STYLE4 = "notification_weather_160_style4"
        const val NOTIFICATION_WEATHER_160_STYLE5 = "notification_weather_160_style5"


        ///////////////////////////////////////////////////
        /// 新闻90
        ///////////////////////////////////////////////////
        const val NOTIFICATION_NEWS_90_STYLE1 = "notification_news_90_style1"
        /**
         * Styles in the 90 news group run from 1 to 11.
         */
        const val NOTIFICATION_NEWS_90_STYLE2 = "notification_news_90_style2"
        const val NOTIFICATION_NEWS_90_STYLE3 = "notification_news_90_style3"
        const val NOTIFICATION_NEWS_90_STYLE4 = "notification_news_90_style4"
        const val NOTIFICATION_NEWS_90_STYLE5 = "notification_news_90_style5"
        /**
         * The 90 news group has no style6, so code that builds names from a number must not assume
         * every number in 1 to 11 exists.
         */
        const val NOTIFICATION_NEWS_90_STYLE7 = "notification_news_90_style7"
        const val NOTIFICATION_NEWS_90_STYLE8 = "notification_news_90_style8"
        const val NOTIFICATION_NEWS_90_STYLE9 = "notification_news_90_style9"
        const val NOTIFICATION_NEWS_90_STYLE10 = "notification_news_90_style10"
        const val NOTIFICATION_NEWS_90_STYLE11 = "notification_news_90_style11"

        ///////////////////////////////////////////////////
        /// 新闻160
        ///////////////////////////////////////////////////
        const val NOTIFICATION_NEWS_160_STYLE2 = "notification_news_160_style2"
        /**
         * Only styles 2, 5, 6 and 7 exist in the 160 news group.
         */
        const val NOTIFICATION_NEWS_160_STYLE5 = "notification_news_160_style5"
        const val NOTIFICATION_NEWS_160_STYLE6 = "notification_news_160_style6"
        const val NOTIFICATION_NEWS_160_STYLE7 = "notification_news_160_style7"


        ///////////////////////////////////////////////////
        /// 天气
        ///////////////////////////////////////////////////
        const val NOTIFICATION_WEATHER_1 = "notification_weather1"
    }
}
