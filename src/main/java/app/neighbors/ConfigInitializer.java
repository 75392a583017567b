/*
 * Constructing it fetches the AdConfig instance and discards the result.
 */
package app.neighbors;

import config.AdConfig;

/**
 * Инициализирует
 * конфигурации
 */

public final class ConfigInitializer {

    public ConfigInitializer() {

        AdConfig.getInstance();
    }
}
