/*
 * Tracks live ads in several indexes and recycles them when their activity is destroyed, when a
 * provider or placement is dropped, or when they expire. adsByProvider nests provider, placement
 * id and context down to a list of ads. adsByActivity groups ads whose context is an Activity, and
 * adsWithoutActivity holds the others. The lifecycle callback and the main-looper handler both run
 * on the main thread; handler messages 1, 2 and 3 drop a provider, drop one placement, and sweep
 * expired ads once a minute while any remain.
 */
package ads.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.internal.PlaceholderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AdLifecycleManager {
    // provider -> placement id -> context -> ads
    public HashMap adsByProvider = new HashMap();
    /**
     * Maps each Activity to the set of ads created with it as their context; an entry is removed
     * once its set empties.
     */
    public final HashMap adsByActivity = new HashMap();
    /**
     * Ads whose context is not an Activity; in this class they leave it through the expiry sweep
     * or a provider or placement drop.
     */
    public final HashSet adsWithoutActivity = new HashSet();

    public AdLifecycleManager(Application app) {
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public final void onActivityStarted(Activity activity) {
            }

            @Override
            public final void onActivityResumed(Activity activity) {
            }

            @Override
            public final void onActivityPaused(Activity activity) {
            }

            @Override
            public final void onActivityStopped(Activity activity) {
            }

            @Override
            public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public final void onActivityDestroyed(Activity activity) {
                // Destroying a PlaceholderActivity is ignored, so ads tied to it stay indexed.
                if (!(activity instanceof PlaceholderActivity)) {
                    // The activity's set is taken out first, then each ad is pruned from the
                    // provider index from the bottom up: an emptied list, placement map or
                    // provider map is deleted, so the nested index never keeps empty branches.
                    Set ads = (Set) adsByActivity.remove(activity);
                    if (ads != null) {
                        for (Object o : ads) {
                            MideVex ad = (MideVex) o;
                            Map providerMap = (Map) adsByProvider.get(ad.getOriginProvider());
                            if (providerMap != null) {
                                Map placementMap = (Map) providerMap.get(ad.getPlacementId());
                                if (placementMap != null) {
                                    List list = (List) placementMap.get(ad.getContext());
                                    if (list != null) {
                                        list.remove(ad);
                                        if (list.isEmpty()) {
                                            placementMap.remove(ad.getContext());
                                            if (placementMap.isEmpty()) {
                                                providerMap.remove(ad.getPlacementId());
                                                if (providerMap.isEmpty()) {
                                                    adsByProvider.remove(ad.getOriginProvider());
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The ad is recycled even if it was missing from the provider index;
                            // for BaseAd ads, repeat recycle calls do nothing.
                            ad.recycle();
                        }
                    }
                }
            }
        };
        // Registered once per instance, in the constructor.
        app.registerActivityLifecycleCallbacks(callbacks);
    }

    /**
     * Main-looper handler; msg.what picks the operation and msg.obj carries its argument.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // Drop every ad of a provider
                    MideVex.AdsProvider provider = (MideVex.AdsProvider) msg.obj;
                    // The provider's whole branch is removed up front. Each ad is then also
                    // removed from its activity set or from adsWithoutActivity before it is
                    // recycled, which keeps all three indexes in step.
                    Map placementMaps = (Map) adsByProvider.remove(provider);
                    if (placementMaps != null) {
                        for (Object o : placementMaps.values()) {
                            Map map = (Map) o;
                            for (Object o2 : map.values()) {
                                List list = (List) o2;
                                for (Object o3 : list) {
                                    MideVex ad = (MideVex) o3;
                                    Context context = ad.getContext();
                                    // The context's type decides which secondary index held the
                                    // ad, matching how adsByActivity is keyed by Activity.
                                    if (context instanceof Activity) {
                                        Set set = (Set) adsByActivity.get(context);
                                        if (set != null) {
                                            set.remove(ad);
                                            if (set.isEmpty()) {
                                                adsByActivity.remove(context);
                                            }
                                        }
                                    } else {
                                        adsWithoutActivity.remove(ad);
                                    }
                                    ad.recycle();
                                }
                            }
                        }
                    }
                    break;
                }
                case 2: {
                    // Drop every ad of one placement of a provider
                    ProviderKey key = (ProviderKey) msg.obj;
                    MideVex.AdsProvider provider = key.provider;
                    Map ads = (Map) adsByProvider.get(provider);
                    if (ads != null) {
                        // Only this placement's branch is removed; the provider map is dropped as
                        // well if that left it empty. For example, a provider with placements A
                        // and B keeps B after A is dropped, but loses its entry once B goes too.
                        Map contextMap = (Map) ads.remove(key.placement);
                        if (contextMap != null) {
                            for (Object o : contextMap.values()) {
                                List list = (List) o;
                                for (Object o2 : list) {
                                    MideVex ad = (MideVex) o2;
                                    Context context = ad.getContext();
                                    if (context instanceof Activity) {
                                        Set set = (Set) adsByActivity.get(context);
                                        if (set != null) {
                                            set.remove(ad);
                                            if (set.isEmpty()) {
                                                adsByActivity.remove(context);
                                            }
                                        }
                                    } else {
                                        adsWithoutActivity.remove(ad);
                                    }
                                    ad.recycle();
                                }
                            }
                        }
                        if (ads.isEmpty()) {
                            adsByProvider.remove(provider);
                        }
                    }
                    break;
                }
                case 3: {
                    // Recycle expired ads, rebuild the provider index and reschedule while ads remain
                    long now = SystemClock.elapsedRealtime();
                    int unexpiredCount = 0;
                    int recycledCount = 0;
                    // Expired ads are removed through the iterator, so the collection can be
                    // changed while it is walked.
                    Iterator it = adsWithoutActivity.iterator();
                    while (it.hasNext()) {
                        MideVex ad = (MideVex) it.next();
                        // isExpired() is true once the ad's expire time has passed, so this
                        // branch recycles it.
                        if (ad.isExpired()) {
                            ad.recycle();
                            it.remove();
                            recycledCount++;
                        } else {
                            unexpiredCount++;
                        }
                    }
                    // Activity sets are swept the same way, and an activity whose set empties
                    // loses its entry.
                    Iterator outerIt = adsByActivity.values().iterator();
                    while (outerIt.hasNext()) {
                        Set set = (Set) outerIt.next();
                        Iterator innerIt = set.iterator();
                        while (innerIt.hasNext()) {
                            MideVex ad = (MideVex) innerIt.next();
                            if (ad.isExpired()) {
                                ad.recycle();
                                innerIt.remove();
                                recycledCount++;
                            } else {
                                unexpiredCount++;
                            }
                        }
                        if (set.isEmpty()) {
                            outerIt.remove();
                        }
                    }
                    // The sweep removes expired ads only from the activity indexes. When any were
                    // recycled, the provider index is rebuilt from scratch by re-registering every
                    // survivor instead of being pruned; for example, 2 recycled and 1 left gives a
                    // new map holding just that one ad.
                    if (recycledCount > 0) {
                        adsByProvider = new HashMap();
                        for (Object o : adsWithoutActivity) {
                            MideVex ad = (MideVex) o;
                            registerAd(ad);
                        }
                        for (Object o2 : adsByActivity.values()) {
                            Set set = (Set) o2;
                            for (Object o3 : set) {
                                MideVex ad = (MideVex) o3;
                                registerAd(ad);
                            }
                        }
                    }
                    // The sweep reschedules itself one minute later only while unexpired ads
                    // remain; with none left it stops until another message 3 is sent.
                    if (unexpiredCount > 0) {
                        handler.sendEmptyMessageDelayed(3, 60000L);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Adds the ad under provider, placement id and context, creating any missing level, and
     * touches only adsByProvider. It returns false for an ad already in its list (matched by
     * equals), so duplicates never enter; otherwise it returns the list's add result.
     */
    public final boolean registerAd(MideVex ad) {
        Map providerMap = (Map) adsByProvider.get(ad.getOriginProvider());
        if (providerMap == null) {
            providerMap = new HashMap();
            adsByProvider.put(ad.getOriginProvider(), providerMap);
        }
        Map placementMap = (Map) providerMap.get(ad.getPlacementId());
        if (placementMap == null) {
            placementMap = new HashMap();
            providerMap.put(ad.getPlacementId(), placementMap);
        }
        List adList = (List) placementMap.get(ad.getContext());
        if (adList == null) {
            adList = new ArrayList();
            placementMap.put(ad.getContext(), adList);
        }
        if (adList.contains(ad)) {
            return false;
        }
        return adList.add(ad);
    }

    /**
     * Argument of message 2: the provider and the placement id whose ads are to be dropped.
     */
    public static final class ProviderKey {
        public final MideVex.AdsProvider provider;
        public final String placement;

        public ProviderKey(MideVex.AdsProvider provider, String placement) {
            this.provider = provider;
            this.placement = placement;
        }
    }

}
