/*
 * Builds a plain-text diagnostic report and shows it in a selectable dialog. The report covers the
 * app label and package, fixed version and channel values, device identifiers, build and display
 * data, policy versions and the attribution source. It also holds four stored boolean flags, a
 * topic name and a saved messaging token. After the dialog is shown, the same text is written to a
 * file in the public Downloads folder. Any failure in that step is only printed.
 */
package com.renrera.alertness.frozen.setting

import android.content.Context
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renrera.alertness.frozen.App
import com.renrera.alertness.frozen.utils.SharedPreferenceUtil
import com.renrera.alertness.frozen.utils.isTestLocale
import com.zenralix.attribute.AttributionUtils
import com.zenralix.matrix.SystemInfo
import java.io.FileWriter
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import matrix.AdProviderHandler
import policy.PolicyHolder
import prefs.PreferenceStoreFactory
import ads.ActiveAds

    class AboutMeViewInfoDialog(private val activity: AboutMeActivity) : () -> Unit {
        override fun invoke() {
            val context: Context = activity
            // Only available when enabled or on the B1000 channel
            if (!isTestLocale()) {
                if (("B1".uppercase(Locale.getDefault()) != "B1000")) {
                    return
                }
            }
            val sb = StringBuffer("App: ")
            val metrics: DisplayMetrics = context.resources.displayMetrics
            val appName: String = context.getString(context.applicationInfo.labelRes)
            val preferences = PreferenceStoreFactory.get(context).getPreferences("attribute_helper")
            // The attribution is kept only when its source is non-empty; otherwise it becomes null
            // and the report prints the literal text null.
            val attribution: AttributionUtils.Attribution? = AttributionUtils.Attribution(preferences).run {
                if (!TextUtils.isEmpty(this.source)) this else null
            }
            // Each entry is a label and value line, and double newlines split the groups. In
            // topic_name, the raw zone offset, which ignores daylight saving, goes to minutes and
            // the user dimension gives its last digit. For example, 28800000 ms and dimension 57
            // give pm_480_7. A missing token prints as empty.
            sb.append(appName).append("(").append(context.packageName).append(")\n\n")
                .append("VersionName: ").append("1.0.9").append("\n")
                .append("VersionCode: ").append(9).append("\n")
                .append("Channel: ").append("B1").append("\n")
                .append("UserDimen: ").append(AdProviderHandler.getUserDimen(context)).append("\n")
                .append("AndroidID: ").append(SystemInfo.getAndroidIdSafe(context)).append("\n")
                .append("GoogleADID: ").append(SystemInfo.getGaid(context)).append("\n\n")
                .append("Manufacturer: ").append(Build.MANUFACTURER).append("\n")
                .append("Model: ").append(Build.MODEL).append("\n")
                .append("Product: ").append(Build.PRODUCT).append("\n")
                .append("Version.RELEASE: ").append(Build.VERSION.RELEASE).append("\n")
                .append("Version.SDK_INT: ").append(Build.VERSION.SDK_INT).append("\n\n")
                .append("Policy.Version: ").append(PolicyHolder.getInstance().version()).append("\n")
                .append("ADPolicy.Version: ").append(ActiveAds.version.toInt()).append("\n")
                .append("审核模式: ").append(App.getInstance().isVerified()).append("\n")
                .append("归因: ").append(attribution?.source ?: "null").append("\n\n")
                .append("GartelioConfig.pr:").append(PreferenceStoreFactory.get(context).getPreferences("GartelioConfig").getBoolean("pr", false)).append("\n")
                .append("GartelioConfig.o:").append(PreferenceStoreFactory.get(context).getPreferences("GartelioConfig").getBoolean("o", false)).append("\n")
                .append("GartelioConfig.mp:").append(PreferenceStoreFactory.get(context).getPreferences("GartelioConfig").getBoolean("mp", false)).append("\n")
                .append("GartelioConfig.bm:").append(PreferenceStoreFactory.get(context).getPreferences("GartelioConfig").getBoolean("bm", false)).append("\n")
                .append("ScreenWidth: ").append(metrics.widthPixels).append("\n")
                .append("ScreenHeight: ").append(metrics.heightPixels).append("\n")
                .append("ScreenDensity: ").append(metrics.density).append("\n")
                .append("DensityDPI: ").append(metrics.densityDpi).append("\n")
                .append("CountryCode: ").append(SystemInfo.getCountryCode(App.getInstance())).append("\n")
                .append("topic_name: ").append(
                    "pm_" + TimeUnit.MILLISECONDS.toMinutes(TimeZone.getDefault().getRawOffset().toLong())
                        .toString() + "_" + (AdProviderHandler.getUserDimen(App.getInstance()) % 10)
                ).append("\n")
                .append("fcm_token: ").append(SharedPreferenceUtil.getPreferences().getString("key_fcm_token", "")).append("\n")
            val container: ViewGroup = LinearLayout(activity)
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // The dp values are converted for the current display density: 16 dp for the side and
            // bottom margins, 24 dp for the top margin and 3 dp for extra line spacing.
            val padding16 = SystemInfo.dpToPx(16, context)
            val padding24 = SystemInfo.dpToPx(24, context)
            val f = SystemInfo.dpToPx(3, context).toFloat()
            layoutParams.setMargins(
                padding16,
                padding24,
                padding16,
                padding16
            )
            val textView = TextView(activity)
            textView.text = sb.toString()
            // Selectable text lets the report be copied from the dialog, which has no buttons and
            // closes only by dismissal.
            textView.setTextIsSelectable(true)
            textView.setLineSpacing(f, 1.0f)
            textView.layoutParams = layoutParams
            container.addView(textView)
            AlertDialog.Builder(activity).setView(container).show()
            try {
                // The file path is the Downloads directory plus the app label and (9).txt. For
                // example, a label Foo gives Download/Foo(9).txt.
                val filePath = (Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS)?.absolutePath ?: null) +
                        '/' + appName + "(" + 9 + ")" + ".txt"
                // FileWriter replaces any existing file at that path, and use closes the writer
                // even when writing throws.
                val fileWriter = FileWriter(filePath)
                fileWriter.use {
                    fileWriter.flush()
                    fileWriter.write(sb.toString())
                }
            } catch (e: Exception) {
                // Missing storage permission or I/O errors land here. The dialog is already
                // showing, so the user sees no sign of the failure.
                e.printStackTrace()
            }
        }
    }
