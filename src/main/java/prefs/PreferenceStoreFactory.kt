/*
 * Keeps one preference store for the application context and hands out its pages. Every static
 * accessor and the top-level function end in the synchronized companion get, which returns the
 * cached store while the application context is the same object, and otherwise builds a new store
 * and caches it. Every page accessor calls getPage, and the no-argument ones pass DEFAULT_PAGE.
 */
package prefs

import android.content.Context
import app.prefs.PreferenceStore
import app.prefs.ProtoSharedPreferences

/**
 * The app's one preference store. Every call form below hands out this store and its pages.
 */
class PreferenceStoreFactory private constructor(context: Context) : PreferenceStore(context) {

    /** Called when the store's presets are replaced. */
    fun interface OnUpdateListener {
        fun onUpdate()
    }

    /** The default page, "page_default". */
    fun get(): ProtoSharedPreferences = getPage(DEFAULT_PAGE)
    fun getSharedPreferences(): ProtoSharedPreferences = get()
    fun getDefaultPreferences(): ProtoSharedPreferences = get()

    fun get(page: String): ProtoSharedPreferences = getPage(page)
    fun getPreferences(page: String): ProtoSharedPreferences = getPage(page)
    fun getStore(page: String): ProtoSharedPreferences = getPage(page)
    fun store(page: String): ProtoSharedPreferences = getPage(page)
    fun getHolder(page: String): ProtoSharedPreferences = getPage(page)
    fun named(page: String): ProtoSharedPreferences = getPage(page)
    fun getSharedPreferences(page: String): ProtoSharedPreferences = getPage(page)

    companion object {
        // Only the synchronized get reads or writes this, so the companion's lock covers it.
        private var current: PreferenceStoreFactory? = null

        /** The store of the context's application. */
        @JvmStatic
        @Synchronized
        fun get(context: Context): PreferenceStoreFactory {
            // Using the application context makes every activity of one app map to one store; the
            // context itself is used when it has no application context.
            val app = context.applicationContext ?: context
            val store = current
            // This compares identity, not equals, so a different application context replaces the
            // cached store with a fresh one.
            if (store != null && store.context === app) return store
            return PreferenceStoreFactory(app).also { current = it }
        }

        @JvmStatic
        fun getInstance(context: Context): PreferenceStoreFactory = get(context)

        @JvmStatic
        fun of(context: Context): PreferenceStoreFactory = get(context)

        @JvmStatic
        fun from(context: Context): PreferenceStoreFactory = get(context)

        @JvmStatic
        fun create(context: Context): PreferenceStoreFactory = get(context)
    }
}

fun getPreferenceStoreFactory(context: Context): PreferenceStoreFactory = PreferenceStoreFactory.get(context)
