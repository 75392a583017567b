/*
 * Describes one entry on the main screen: a picture, a title and a sound, each given as an Android
 * resource ID, plus its type and its position `index`.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import com.renrera.alertness.frozen.R

data class MainModel(
    @DrawableRes val imageRes: Int = R.drawable.bg__top_bar_bg,
    @StringRes val titleRes: Int = R.string.main_text_bg,
    @RawRes val musicRes: Int = R.raw.sound_twelve,
    val musicFileSize: Long = 0L,
    val musicDuration: Long = 0L,
    val type: Int = 0,
    @IntRange(from = 0, to = 9) val index: Int = -1,
)
