/*
 * Keeps the ads configuration and builds one adapter per configured provider through the factories
 * registered in FACTORIES, keyed by provider number. start makes the manager, applies the
 * configuration bytes stored in preferences and applies them again on every change of that key.
 * Each setConfiguration rebuilds providerParams first, then drops adapters whose provider is gone
 * and creates the missing ones. Loaders from createLoader are handed this manager, and each ad
 * passed to onAdLoaded is filed in the lifecycle manager under the screen that loaded it.
 * Constructing the manager publishes it in ActiveAds and starts tracking the resumed activity.
 */
package ads.controller;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.zenralix.midevex.MideVex;
import com.zenralix.midevex.MideVexListener;
import com.zenralix.midevex.internal.PlaceholderActivity;
import com.zenralix.midevex.loader.WaterfallAdsLoader;
import com.zenralix.midevex.proto.nano.MideVexProto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import ads.ActiveAds;
import app.prefs.ProtoSharedPreferences;
import prefs.PreferenceStoreFactory;

/**
 * The mediation manager: holds the ads configuration, one adapter per configured provider (built
 * by the factories registered for it), hands out waterfall loaders per page, and keeps loaded ads
 * in the lifecycle manager so ads of closed screens and expired ads are recycled.
 */
public final class AdsManager {
    public interface AdapterFactory {
        AdAdapter create(AdsManager manager);
    }

    /** Which adapter serves which provider; registered at start-up. */
    public static final LinkedHashMap<MideVex.AdsProvider, AdapterFactory> FACTORIES = new LinkedHashMap<>();
    /**
     * One hour, 3,600,000 ms; getCacheTimeout returns it for every provider and ad type.
     */
    public static final long CACHE_TIMEOUT_MS = 3_600_000L;

    public final Application app;
    public final Map<Integer, MideVexProto.AdsProviderParams> providerParams = new HashMap<>();
    public final Map<Integer, AdAdapter> adapters = new HashMap<>();
    public final ArrayList<MideVexListener> listeners = new ArrayList<>();
    public final PlaceholderActivity placeholderActivity;
    public final AdLifecycleManager lifecycleManager;
    public boolean defaultPreferred = false;
    public MideVexProto.AdsConfiguration configuration = new MideVexProto.AdsConfiguration();

    /**
     * Registers the front-screen tracker and sets ActiveAds.manager, so the most recently
     * constructed manager is the one ActiveAds exposes.
     */
    public AdsManager(Application app) {
        this.app = app;
        this.placeholderActivity = new PlaceholderActivity(app);
        this.lifecycleManager = new AdLifecycleManager(app);
        app.registerActivityLifecycleCallbacks(new FrontActivityTracker());
        ActiveAds.manager = this;
    }

    /**
     * Starts the ads layer on the ads configuration the preference store holds
     * (page_ads_configuration/key_ads_configuration), and follows its updates.
     */
    public static AdsManager start(Application app) {
        AdsManager manager = new AdsManager(app);
        // With no stored bytes the manager keeps its empty default configuration. The listener
        // reads the key again on each change, so a later update is applied in place.
        ProtoSharedPreferences store = PreferenceStoreFactory.get(app).getStore("page_ads_configuration");
        manager.setConfiguration(store.getBytes("key_ads_configuration"));
        store.registerListener("key_ads_configuration", (prefs, key) -> manager.setConfiguration(store.getBytes(key)));
        return manager;
    }

    public static void registerAdapter(MideVex.AdsProvider provider, AdapterFactory factory) {
        FACTORIES.put(provider, factory);
    }

    /** Applies a configuration: provider params, then an adapter for each provider not yet built. */
    public void setConfiguration(MideVexProto.AdsConfiguration config) {
        configuration = config;
        ActiveAds.version = config.version;
        // Cleared and refilled so that a provider left out of the new configuration no longer has
        // params; a provider listed twice keeps its last entry.
        providerParams.clear();
        for (MideVexProto.AdsProviderParams params : config.providers) {
            providerParams.put(params.provider, params);
        }
        // A provider the configuration no longer names is dropped, with the ads it served.
        for (Integer provider : new ArrayList<>(adapters.keySet())) {
            if (!providerParams.containsKey(provider)) {
                adapters.remove(provider);
                lifecycleManager.handler.obtainMessage(1, MideVex.AdsProvider.of(provider)).sendToTarget();
            }
        }
        for (MideVexProto.AdsProviderParams params : config.providers) {
            AdAdapter adapter = adapters.get(params.provider);
            // An adapter that already exists is not recreated: its onRelease is called and the
            // loop moves on.
            if (adapter != null) {
                adapter.onRelease();
                continue;
            }
            AdapterFactory factory = FACTORIES.get(MideVex.AdsProvider.of(params.provider));
            // A provider with no registered factory gets no adapter, so adapterFor returns null
            // for it.
            if (factory == null) continue;
            // A factory that throws skips only its own provider; the remaining providers are still
            // built.
            try {
                adapters.put(params.provider, factory.create(this));
            } catch (RuntimeException | AssertionError e) {
                e.printStackTrace();
            }
        }
    }

    /** Reads an AdsConfiguration in its wire form; unreadable bytes leave the current one. */
    public boolean setConfiguration(byte[] bytes) {
        // Null or empty bytes leave the configuration unchanged and return false.
        if (bytes == null || bytes.length == 0) return false;
        // Any exception from parsing or from applying the parsed configuration is caught here and
        // reported as false.
        try {
            setConfiguration(MideVexProto.AdsConfiguration.parseFrom(bytes));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public AdAdapter adapterFor(int provider) {
        return adapters.get(provider);
    }

    /**
     * Returns the first page whose name equals the argument. A page with a null name never
     * matches, and the method returns null when none does.
     */
    public MideVexProto.AdsPage findPage(String name) {
        for (MideVexProto.AdsPage page : configuration.pages) {
            if (page.name != null && page.name.equals(name)) return page;
        }
        return null;
    }

    /**
     * Returns targetPackage, or an empty string when the configuration has none.
     */
    public String configGroup() {
        return configuration.targetPackage == null ? "" : configuration.targetPackage;
    }

    public long configVersion() {
        return configuration.version;
    }

    public <T extends MideVex> WaterfallAdsLoader<T> createLoader(String page, MideVex.AdsApiStyle style) {
        return new WaterfallAdsLoader<>(this, page, style);
    }

    public long getCacheTimeout(MideVex.AdsProvider provider, MideVex.AdsType type) {
        return CACHE_TIMEOUT_MS;
    }

    /** Keeps a loaded ad under its screen (recycled when the screen closes) and starts the expiry sweep. */
    public void onAdLoaded(MideVex ad) {
        AdLifecycleManager lm = lifecycleManager;
        Context context = ad.getContext();
        // Ads whose context is a real screen are grouped per activity, and the set is created on
        // that activity's first ad. Ads on the placeholder activity or on a non-activity context
        // go to adsWithoutActivity.
        if (context instanceof Activity && !(context instanceof PlaceholderActivity)) {
            Set set = (Set) lm.adsByActivity.get(context);
            if (set == null) {
                set = new HashSet();
                lm.adsByActivity.put(context, set);
            }
            set.add(ad);
        } else {
            lm.adsWithoutActivity.add(ad);
        }
        lm.registerAd(ad);
        // Only one delayed message 3 is queued at a time: a second load within the 60 s leaves the
        // pending message in place.
        if (!lm.handler.hasMessages(3)) {
            lm.handler.sendEmptyMessageDelayed(3, 60_000L);
        }
    }

    /**
     * Looks the class up without initialising it; any Throwable, such as a linkage error, counts
     * as absent.
     */
    public static boolean classExists(String name) {
        try {
            Class.forName(name, false, AdsManager.class.getClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    private static final class FrontActivityTracker implements Application.ActivityLifecycleCallbacks {
        public void onActivityResumed(Activity activity) {
            ActiveAds.currentActivity = activity;
        }

        /**
         * Cleared only when the pausing activity is still the recorded one: if B resumed before
         * A's pause arrives, B stays current.
         */
        public void onActivityPaused(Activity activity) {
            if (ActiveAds.currentActivity == activity) ActiveAds.currentActivity = null;
        }

        public void onActivityCreated(Activity activity, Bundle state) {}

        public void onActivityStarted(Activity activity) {}

        public void onActivityStopped(Activity activity) {}

        public void onActivitySaveInstanceState(Activity activity, Bundle state) {}

        public void onActivityDestroyed(Activity activity) {}
    }
}
