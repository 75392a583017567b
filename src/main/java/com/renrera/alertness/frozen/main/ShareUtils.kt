package com.renrera.alertness.frozen.main

import android.content.Context
import android.content.Intent

object ShareUtils {

    /** Offers the app's store link to any app that takes text, through a chooser titled [title]. */
    fun shareApp(context: Context, packageName: String, title: String) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
        context.startActivity(Intent.createChooser(send, title))
    }
}
