package com.zenralix.midevex.loader;

import com.zenralix.midevex.AdsResult;
import com.zenralix.midevex.MideVex;

/** The ad a waterfall round produced; release() recycles it unless it was shown and kept. */
public final class AdsHolder<T> implements AdsResult<T> {
    private T ads;

    public AdsHolder(T ads) {
        this.ads = ads;
    }

    @Override
    public T get() {
        return ads;
    }

    @Override
    public void release() {
        T a = ads;
        ads = null;
        if (a instanceof MideVex) {
            ((MideVex) a).recycle();
        }
    }
}
