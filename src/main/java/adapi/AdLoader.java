package adapi;

import android.app.Activity;

/** Loads one ad for a page: attach the screen it is for, set the listener, load. */
public interface AdLoader<T> {
    void attach(Activity activity);

    boolean isAttached();

    void setListener(AdListener<T> listener);

    void load();
}
