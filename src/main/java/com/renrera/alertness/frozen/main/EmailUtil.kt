package com.renrera.alertness.frozen.main

import android.content.Context
import android.content.Intent
import android.net.Uri

object EmailUtil {

    /**
     * Opens a mail app, through a chooser, with a mail to [to]: subject [title], body [content] followed by the app's
     * package and [stamp], which tell the support team which app and which message it is.
     */
    fun sendEmail(context: Context, packageName: String, stamp: String, to: String, title: String, content: String) {
        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(to))
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, "$content\n\n$packageName\n$stamp")
        context.startActivity(Intent.createChooser(mail, title))
    }
}
