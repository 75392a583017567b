/*
 * Builds, once, the fixed list of entries for the main screen, and lets callers look one up by its
 * `index` field. `PhoneMainActivity` copies `models` into its view model. The activity also reads
 * and writes `currentIndex` as the shared current selection across screens, and passes it to
 * `findModel`.
 */
package com.renrera.alertness.frozen.phone.find

import androidx.annotation.IntRange
import com.renrera.alertness.frozen.R

object MainModelList {
    /**
     * The list order is the display order. Position and `index` differ from the fourth entry on;
     * for example, list position 4 holds index 3.
     */
    val models = ArrayList<MainModel>()

    init {
        models.add(
            MainModel(
                R.drawable.top_bg_7,
                R.string.main_text_aog,
                R.raw.sound_eight,
                type = 0,
                index = 0
            )
        )
        models.add(
            MainModel(
                R.drawable.top_bg_8,
                R.string.main_text_yay,
                R.raw.sound_three,
                type = 0,
                index = 1
            )
        )
        models.add(
            MainModel(
                R.drawable.top_bg_1,
                R.string.main_text_ant,
                R.raw.sound_six,
                type = 0,
                index = 2
            )
        )
        // This entry sets only `type`, so it keeps every default, including index -1. No
        // `findModel` lookup ever returns it.
        models.add(
            MainModel(
                type = 1,
            )
        )
        models.add(
            MainModel(
                R.drawable.top_bg_2,
                R.string.main_text_all,
                R.raw.sound_five,
                type = 0,
                index = 3
            )
        )
        models.add(
            MainModel(
                R.drawable.top_bg_9,
                R.string.main_text_bel,
                R.raw.sound_four,
                type = 0,
                index = 4
            )
        )
        models.add(
            MainModel(
                R.drawable.top_bg_3,
                R.string.main_text_dak,
                R.raw.sound_twelve,
                type = 0,
                index = 5
            )
        )
        models.add(
            MainModel(
                R.drawable.top_bg_ta,
                R.string.main_text_alr,
                R.raw.sound_two,
                type = 0,
                index = 6
            )
        )
        models.add(
            MainModel(
                R.drawable.top_bg_4,
                R.string.main_text_too,
                R.raw.sound_nine,
                type = 0,
                index = 7
            )
        )
        models.add(
            MainModel(
                R.drawable.top_bg_bl,
                R.string.main_text_wil,
                R.raw.sound_eleven,
                type = 0,
                index = 8
            )
        )
    }

    /**
     * Searches by the `index` field, not by list position. `first` throws `NoSuchElementException`
     * when no entry matches, and the list holds indices 0 to 8 only.
     */
    fun findModel(@IntRange(from = 0, to = 9) index: Int) = models.first {
        it.index == index
    }

    /**
     * This is mutable state that lives for the whole process. `onCreate` sets it from the saved
     * preference, and `onResume` reads it back to restore the selection.
     */
    var currentIndex = 0
}
