package fragment

import androidx.fragment.app.FragmentActivity

/** Base of the app's plain (non-AppCompat) screens: a FragmentActivity, so it hosts Compose content and fragments. */
open class BaseFragmentActivity : FragmentActivity()
