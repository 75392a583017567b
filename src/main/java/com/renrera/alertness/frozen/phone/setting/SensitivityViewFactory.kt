package com.renrera.alertness.frozen.phone.setting

import android.content.Context
import android.os.Build
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.compose.runtime.MutableIntState
import androidx.core.content.ContextCompat
import com.renrera.alertness.frozen.R

internal class SensitivityViewFactory(
    private val isInEdit: Boolean,
    private val activity: SettingActivity,
    private val sensitivity: MutableIntState
) : (Context) -> AppCompatSeekBar {
    override fun invoke(it: Context): AppCompatSeekBar {
        // In edit mode a new bar is built with a fixed 0–100 range set to 50. Otherwise the
        // activity's seek bar is reused.
        return if (isInEdit) {
            AppCompatSeekBar(it).apply {
                thumb = ContextCompat.getDrawable(it, R.drawable.v_setting_m_slider_thumb)
                progressDrawable = ContextCompat.getDrawable(it, R.drawable.v_setting_m_slider_progress)
                max = 100
                progress = 50
                // On API 29 (Q) and later the shipped app also called an R8-outlined appcompat helper here,
                // which no public API names, so it is not called.
            }
        } else {
            activity.seekBar.apply {
                // The reused bar is set to the current sensitivity value each time the factory is
                // called.
                progress = sensitivity.intValue
            }
        }
    }
}
