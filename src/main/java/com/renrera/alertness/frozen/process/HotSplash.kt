/*
 * Tracks which activity is current and which was last created, and sends launch and background
 * analytics. Constructing it registers it for the activity lifecycle callbacks of the whole app;
 * create, start and resume update the two component fields, and the destroy callbacks clear them.
 * As a lifecycle observer, its start callback logs a launch event and schedules the
 * pending-message dispatch, while its stop callback sends one random rule that is due. The
 * companion's refresh reaches that dispatch only through the instance field.
 */
package com.renrera.alertness.frozen.process

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import analytics.EventLogger
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.renrera.alertness.frozen.App
import viewmodel.AddFriendViewModel
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.CopyOnWriteArraySet

class HotSplash(private val application: Application) : DefaultLifecycleObserver,
    Application.ActivityLifecycleCallbacks {

    init {
        application.registerActivityLifecycleCallbacks(this)
    }
    
    companion object {
        var instance: HotSplash? = null
        
        /**
         * Does nothing while instance is null; otherwise posts the dispatch to the main looper, so
         * it runs on the main thread whichever thread calls refresh.
         */
        fun refresh() {
            instance?.let { it.mainHandler.post(it::dispatchPendingMessages) }
        }
    }

    private var currentComponent: ComponentName? = null
    private var createdComponent: ComponentName? = null
    
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastLaunchTime = 0L
    
    private val listeners = CopyOnWriteArraySet<Any>()

    // Runs on the main thread from refresh() and shortly after the app comes to the foreground.
    private fun dispatchPendingMessages() {
    }

    /**
     * A null activity changes nothing. currentComponent follows every create, start and resume,
     * while createdComponent moves only on create events, so after creating A and then resuming B
     * it still holds A.
     */
    private fun updateComponent(activity: Activity?, isCreateEvent: Boolean) {
        if (activity == null) return

        val componentName = activity.componentName
        if (componentName != null && componentName != currentComponent) {
            currentComponent = componentName
        }

        if (isCreateEvent && componentName != null && componentName != createdComponent) {
            createdComponent = componentName
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        updateComponent(activity, true)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Clears createdComponent only if the destroyed activity is the one last created;
        // destroying any other activity leaves it set.
        if (activity?.componentName == createdComponent) {
            createdComponent = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        updateComponent(activity, false)
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        bundle: Bundle
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
        updateComponent(activity, false)
    }

    override fun onActivityStopped(activity: Activity) {
    }


    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        currentComponent = null
        createdComponent = null
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        val application = App.getInstance()
        
        EventLogger.log(application, "event_launch")
        // The dispatch runs on the main thread 300 ms after the start callback.
        mainHandler.postDelayed(
            this::dispatchPendingMessages, 300
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        
        val extras = Bundle()
        // Without a view model instance nothing is checked or sent.
        val viewModel = AddFriendViewModel.instance ?: return
        // The mask is 4, so a rule matches when that bit is set in its flags: flags 6 (binary 110)
        // match, flags 3 (binary 011) do not.
        val mask = Math.abs(-4)
        // Rules whose flags match the background event
        val matched = HashMap<String, AddFriendViewModel.Rule>()
        for ((key, rule) in viewModel.ruleTable.rules.entries) {
            if ((rule.flags and mask) != 0) {
                matched[key] = rule
            }
        }
        val prefs = viewModel.prefs
        // Skip rules whose stored record says the interval has not yet passed
        val candidates = ArrayList<Map.Entry<String, AddFriendViewModel.Rule>>()
        for (entry in matched.entries) {
            // A rule with no stored record is always a candidate; one with a record qualifies only
            // once hasElapsed() returns true.
            val record = prefs.getInterval(entry.value.prefKey)
            if (record != null && !record.hasElapsed()) {
                continue
            }
            candidates.add(entry)
        }
        // Shuffling makes the due rule that is tried first a random one.
        Collections.shuffle(candidates)
        // Send the first candidate that the sender accepts, then record it
        for ((key, rule) in candidates) {
            val sender = viewModel.analyticsSender
            // With no sender, every candidate counts as not sendable, so nothing is sent or
            // recorded.
            val sendable = if (sender == null) {
                false
            } else {
                JSONObject()
                sender.canSend(key, -4)
            }
            if (sendable && sender != null) {
                sender.send(key, -4, extras)
                // Only the rule actually sent gets its interval marked, and returning here sends
                // at most one rule per stop.
                val editor = prefs.edit()
                editor.markInterval(rule.prefKey)
                editor.apply()
                return
            }
        }
    }
}
