package com.zenralix.midevex.internal;

import android.app.Activity;
import android.content.Context;

/**
 * An Activity object that is never started: handed to network SDKs that want an Activity when
 * loading, before any screen shows the ad. It works as a context on the application.
 */
public final class PlaceholderActivity extends Activity {
    public PlaceholderActivity(Context app) {
        attachBaseContext(app);
    }

    @Override
    public Context getApplicationContext() {
        return getBaseContext().getApplicationContext();
    }
}
