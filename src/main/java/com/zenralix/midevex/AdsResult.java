package com.zenralix.midevex;

/** A load result: the ad, until it is released. */
public interface AdsResult<T> {
    T get();

    void release();
}
