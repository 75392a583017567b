/*
 * Creates one tracker on the first register call, storing the application context before
 * construction. It then adds the tracker's listener to the active ads manager's listener list
 * while holding that list's lock. Each later call reuses the instance but adds its listener again.
 */
package com.zennorel.boost.junkcleaner.tracker;

import android.app.Application;

import ad.tracker.AdTracker;
import ad.tracker.AdListener2;

import ads.controller.AdsManager;

import ads.ActiveAds;

public final class TrackerRegistrar extends AdTracker {

	public static TrackerRegistrar instance;

	protected TrackerRegistrar(final Application application) {
		super(application);
	}

	public static void register(Application application) {
		if (instance == null) {
			TrackerStore.INSTANCE.setAppContext(application);
			instance = new TrackerRegistrar(application);
		}

		AdTracker tracker = instance;
		AdsManager manager = ActiveAds.manager;
		AdListener2 listener = tracker.getListener();
		synchronized (manager.listeners) {
			manager.listeners.add(listener);
		}
	}

}
