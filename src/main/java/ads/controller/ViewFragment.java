/*
 * Hosts an existing View as a Fragment: wrap stores the view in a new fragment, and onCreateView
 * hands back that same view instead of inflating a layout.
 */
package ads.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class ViewFragment extends Fragment {
    public View view;

    public static ViewFragment wrap(View view) {
        ViewFragment fragment = new ViewFragment();
        // A newly built fragment is not added yet and holds no view, so the given view is stored.
        if (!fragment.isAdded() && fragment.view == null) {
            fragment.view = view;
        }
        return fragment;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns the stored view, or null when none was set, which leaves the fragment without
        // UI.
        return view;
    }
}
