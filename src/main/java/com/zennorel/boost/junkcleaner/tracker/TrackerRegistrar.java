package com.zennorel.boost.junkcleaner.tracker;

import android.app.Application;

import ad.tracker.AdTracker;
import ad.tracker.AdTracker.AdListener2;

import ads.controller.AdsManager;

import v5.ActiveAds;

/**
 * Registers this tracker's listener with the shared ads manager.
 */
public final class TrackerRegistrar extends AdTracker {

	public static TrackerRegistrar instance;

	protected TrackerRegistrar(final Application application) {
		super(null);
	}

	public static void register(Application application) {
		// Creates the instance once; later calls reuse it but still add its listener again.
		if (instance == null) {
			instance = new TrackerRegistrar(application);
		}

		AdTracker tracker = instance;
		AdsManager manager = ActiveAds.manager;
		AdListener2 listener = tracker.listener;
		// Locks the listener collection so the add does not race other users of it.
		synchronized (manager.listeners) {
			manager.listeners.add(listener);
		}
	}

}
