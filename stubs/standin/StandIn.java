// Stand-in helpers shared by the ad SDK stand-ins: main-thread answers and the plain "Ad" view.
package standin;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandIn {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandIn() {}

    /** SDK callbacks arrive on the main thread, after the call that asked for them returns. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** A unit/placement id is needed for a request; without one the request fails. */
    public static boolean validId(String id) {
        return !TextUtils.isEmpty(id);
    }

    /** Fills a banner or native container with the word "Ad". */
    public static <T extends FrameLayout> T label(T box) {
        TextView tv = new TextView(box.getContext());
        tv.setText("Ad");
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.DKGRAY);
        tv.setBackgroundColor(Color.LTGRAY);
        box.addView(tv, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        return box;
    }

    public static FrameLayout labelView(Context context) {
        return label(new FrameLayout(context));
    }
}
