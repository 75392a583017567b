/*
 * Returns the localized string for news or weather content from two resource ids. News wins when
 * both flags are set, and an empty string is returned when neither is.
 */
package com.renrera.alertness.frozen.recall

import android.content.Context

private class ContentWithActionCallback(val isNews: Boolean, val context: Context, val isWeather: Boolean) : (Int, Int) -> String {
    override operator fun invoke(newsResId: Int, weatherResId: Int): String {
        return if (isNews) {
            context.getString(newsResId)
        } else if (isWeather) {
            context.getString(weatherResId)
        } else {
            ""
        }
    }
}
