/*
 * The result of one ad load: onLoaded with its holder, or onFailed.
 */
package adapi;

import com.zenralix.midevex.loader.AdsHolder;

public interface AdListener<T> {
    void onLoaded(AdsHolder<T> holder);

    void onFailed();
}
