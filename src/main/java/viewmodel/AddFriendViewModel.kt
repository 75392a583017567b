package viewmodel

import android.os.Bundle
import app.prefs.ProtoSharedPreferences

/**
 * Background triggers (HotSplash.onStop): named rules with flags, each sent through [analyticsSender]
 * at most once per its interval, the last send recorded in [prefs] under the rule's key.
 */
class AddFriendViewModel(
    val ruleTable: RuleTable,
    val prefs: ProtoSharedPreferences,
    val analyticsSender: Sender?,
) {
    class Rule(val flags: Int, val prefKey: String)

    class RuleTable(val rules: Map<String, Rule>)

    interface Sender {
        fun canSend(key: String, trigger: Int): Boolean

        fun send(key: String, trigger: Int, extras: Bundle)
    }

    companion object {
        var instance: AddFriendViewModel? = null
    }
}
