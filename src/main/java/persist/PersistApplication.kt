package persist

import android.app.Application
import android.os.Build
import com.google.firebase.FirebaseApp
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method

/**
 * Base of the app's Application. It runs the start-up events through the app's [Dispatcher],
 * which takes the event code in place of the proxy: 1 with (context, process name), 2 with the
 * process name, 3 the push token, 4 with the app-environment mask.
 */
abstract class PersistApplication : Application() {

    interface Dispatcher : InvocationHandler {
        val outer: PersistApplication
    }

    protected abstract val dispatcher: Dispatcher?

    fun dispatch(code: Int, vararg args: Any?): Any? = dispatcher?.invoke(code, EVENT, args)

    /** Event 2: the app sets up what runs in this process. */
    open fun onSetup(processName: String) {}

    override fun onCreate() {
        super.onCreate()
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) getProcessName() else packageName
        dispatch(1, this, processName)
        dispatch(2, processName)
        // Event 3 fetches the push token, which needs Firebase set up (from the google-services
        // values); without them there is no token to fetch.
        if (FirebaseApp.initializeApp(this) != null) dispatch(3)
    }

    private companion object {
        val EVENT: Method = PersistApplication::class.java.getMethod(
            "dispatch", Int::class.javaPrimitiveType, Array<Any>::class.java
        )
    }
}
