// Stand-in for the Mintegral AdMob adapter: the base of its native ad (campaign, view tracking, the views under a container).
package mediation;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.mbridge.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class NativeAdapter {
    protected final MediationAdConfiguration adConfiguration;
    protected Campaign campaign;

    protected NativeAdapter(MediationAdConfiguration adConfiguration, Object loadCallback) {
        this.adConfiguration = adConfiguration;
    }

    public abstract void trackViews(View container, Map<String, View> clickableViews, Map<String, View> nonClickableViews);

    public abstract void untrackView(View view);

    /** The view and every view below it, parents before their children. */
    public static List<View> collectViews(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) views.addAll(collectViews(group.getChildAt(i)));
        }
        return views;
    }
}
