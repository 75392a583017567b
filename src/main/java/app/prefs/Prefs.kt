package app.prefs

import com.renrera.alertness.frozen.App
import prefs.PreferenceStoreFactory

/** The app's default preference page. */
fun App.prefs(): ProtoSharedPreferences = PreferenceStoreFactory.get(this).get()
