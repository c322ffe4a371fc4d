/*
 * Holds app-wide settings in one static map, filled through chained calls and read back with
 * getConfiguration once configure() has marked them ready.
 */
package com.elbevo.driver.app;

import java.util.HashMap;

/**
 * 配置管理类: Car.init(context).withApiHost(host).configure()
 */
public final class Configurator {
    private static final HashMap<Object, Object> CAR_CONFIGS = new HashMap<>();

    private Configurator() {
        // Runs only once, on the first getInstance call, because the holder class is loaded
        // lazily.
        CAR_CONFIGS.put(ConfigType.CONFIG_READY, false);
    }

    private static class Holder {
        private static final Configurator INSTANCE = new Configurator();
    }

    public static Configurator getInstance() {
        return Holder.INSTANCE;
    }

    final HashMap<Object, Object> getCarConfigs() {
        return CAR_CONFIGS;
    }

    public final void configure() {
        CAR_CONFIGS.put(ConfigType.CONFIG_READY, true);
    }

    public final Configurator withApiHost(String host) {
        CAR_CONFIGS.put(ConfigType.API_HOST, host);
        return this;
    }

    @SuppressWarnings("unchecked")
    final <T> T getConfiguration(Object key) {
        if (!(Boolean) CAR_CONFIGS.get(ConfigType.CONFIG_READY)) {
            throw new RuntimeException("Configuration is not ready, call configure");
        }
        // Returns null for a key that was never set; the cast to T is unchecked, so a wrong type
        // fails at the caller.
        return (T) CAR_CONFIGS.get(key);
    }
}
