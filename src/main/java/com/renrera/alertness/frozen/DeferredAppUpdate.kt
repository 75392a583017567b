package com.renrera.alertness.frozen

import prefs.PreferenceStoreFactory

class DeferredAppUpdate(val app:App):PreferenceStoreFactory.OnUpdateListener{
    override fun onUpdate() {
        // Run the update now once the app is initialised, otherwise keep it for later.
        if (app.initDone){
            App.BaseMPSPUpdateAction().run()
        }else{
            // Only one action is kept; a later update replaces an earlier pending one.
            app.pendingAction = App.BaseMPSPUpdateAction()
        }

    }

}
