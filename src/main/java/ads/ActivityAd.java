package ads;

import android.app.Activity;

import com.zenralix.midevex.MideVex;

/** A full-screen ad, shown over the given screen. */
public interface ActivityAd extends MideVex {
    void show(Activity activity);
}
