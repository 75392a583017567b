package backpress

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.renrera.alertness.frozen.main.MainActivity
import com.renrera.alertness.frozen.simplify.isFromRecall

/**
 * A page opened from a recall notification starts a task of its own (createRecallIntent), so its
 * back key opens the home page before it closes; other pages close as usual.
 */
object BackPressHelper {
    fun addBackCallback(activity: ComponentActivity) {
        activity.onBackPressedDispatcher.addCallback(activity, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (activity.isFromRecall()) {
                    activity.startActivity(Intent(activity, MainActivity::class.java))
                }
                activity.finish()
            }
        })
    }
}
