package ads;

import android.view.View;

import com.zenralix.midevex.MideVex;

/** An ad shown as a view (null when the request asked for a fragment). */
public interface ViewAd extends MideVex {
    View getView();
}
