/*
 * Maps each live activity's identity hash to a weak reference, adding it on create and removing it
 * on destroy; every other lifecycle callback does nothing.
 */
package stack

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/** The app's live activities, by identity hash; the App registers it for activity callbacks. */
object ActivityStack : Application.ActivityLifecycleCallbacks {
    /**
     * A reference here can be cleared before its activity's destroy callback removes it, so
     * readers check get() for null.
     */
    val activities = HashMap<Int, WeakReference<Activity>>()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        activities[System.identityHashCode(activity)] = WeakReference(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        activities.remove(System.identityHashCode(activity))
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
}
