package ads;

import androidx.fragment.app.Fragment;

import com.zenralix.midevex.MideVex;

/** An ad shown as a fragment (null unless the request asked for one). */
public interface FragmentAd extends MideVex {
    Fragment getFragment();
}
