package provider;

import sync.SyncDispatcher;

/** The process-wide SyncDispatcher, made by the first TrackerImpl. */
public final class DispatcherProvider {
    public static volatile SyncDispatcher instance;
}
