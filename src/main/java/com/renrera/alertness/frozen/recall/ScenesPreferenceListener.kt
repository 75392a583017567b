/*
 * Watches SharedPreferences for changes to the "scenes" key. When RecallPolicyParser.consumeScenes
 * returns true for the owner's context, it calls the owner's newsRepository.freshNews(1) in
 * GlobalScope on the IO dispatcher.
 */
package com.renrera.alertness.frozen.recall

import android.content.SharedPreferences

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ScenesPreferenceListener(val owner: RecallPolicyParser) : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        if ("scenes" == key) {
            val consumed = RecallPolicyParser.consumeScenes(owner.context)
            if (consumed) {
                GlobalScope.launch(Dispatchers.IO) { owner.newsRepository.freshNews(1) }
            }
        }
    }
}
