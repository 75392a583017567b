/*
 * Shares the current secure code as plain text: it logs the click, builds a two-line message from
 * string resources and opens the system chooser for ACTION_SEND.
 */
package com.renrera.alertness.frozen.share

import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.SpannedString
import analytics.EventLogger
import androidx.compose.runtime.State

internal class ShareSecureCodeClick(
    private val activity: ShareSecureCodeActivity,
    private val secureCode: State<String>
) : () -> Unit {
    override fun invoke() {
        EventLogger.logEvent(null, "event_share_secure_code_click")

        val context: Context = activity
        // Read when the user taps, so the latest state value is sent, not the value held when this
        // object was built.
        val value = secureCode.value
        val builder = SpannableStringBuilder()
        builder.append(context.getString(2131951722))
        builder.append("\n")
        // The second line is a resource string formatted with the code as its argument.
        builder.append(context.getString(2131952200, value))
        val text = SpannedString(builder)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text.toString())
        try {
            // A null title leaves the chooser with its default heading.
            context.startActivity(Intent.createChooser(intent, null))
        } catch (e: Exception) {
            // Failures to open the chooser are ignored
        }
    }
}
