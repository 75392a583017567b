package templates;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows an AdMob native ad in a template layout (small, medium...); without that layout, its
 * headline as plain text.
 */
public class NativeTemplateView extends FrameLayout {
    public NativeAd nativeAd;
    private int layoutResource;

    public NativeTemplateView(Context context) {
        super(context);
    }

    public void setTemplateViewLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
    }

    public void setNativeAd(NativeAd ad) {
        nativeAd = ad;
        removeAllViews();
        View template = null;
        try {
            template = LayoutInflater.from(getContext()).inflate(layoutResource, this, false);
        } catch (Resources.NotFoundException | IllegalArgumentException e) {
            // no such template: fall back to the headline
        }
        TextView headline = new TextView(getContext());
        headline.setText(ad.getHeadline());
        addView(template != null ? template : headline);
    }
}
