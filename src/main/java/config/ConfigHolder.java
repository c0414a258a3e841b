package config;

import model.Config;

/**
 * Holds a shared config instance.
 */
public class ConfigHolder {

    /**
     * Null until something assigns it. Nothing here synchronizes access.
     */
    public static Config config;

}
