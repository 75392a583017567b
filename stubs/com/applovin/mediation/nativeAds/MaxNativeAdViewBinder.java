// Stand-in for AppLovin MAX: which views of a native layout show which asset.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdViewBinder {
    public final int layoutResourceId;
    public final int titleTextViewId;

    MaxNativeAdViewBinder(Builder b) {
        layoutResourceId = b.layout;
        titleTextViewId = b.title;
    }

    public static class Builder {
        final int layout;
        int title;

        public Builder(int layoutResourceId) { layout = layoutResourceId; }

        public Builder setTitleTextViewId(int id) { title = id; return this; }

        /**
         * This setter and the others below, except the title one, drop their id, while MAX binds
         * each one.
         */
        public Builder setBodyTextViewId(int id) { return this; }

        public Builder setAdvertiserTextViewId(int id) { return this; }

        public Builder setIconImageViewId(int id) { return this; }

        public Builder setMediaContentViewGroupId(int id) { return this; }

        public Builder setOptionsContentViewGroupId(int id) { return this; }

        public Builder setCallToActionButtonId(int id) { return this; }

        public MaxNativeAdViewBinder build() { return new MaxNativeAdViewBinder(this); }
    }
}
