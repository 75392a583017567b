package com.zenralix.midevex;

import java.util.HashMap;

/**
 * Extensions a request may carry in its params (name to expected type), registered by the adapters.
 */
public final class MideVexExtensions {
    public static final HashMap<String, Class<?>> EXTENSION_TYPES = new HashMap<>();

    public interface ActionListener {
        void onAction();
    }
}
