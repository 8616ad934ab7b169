package com.norsafen.config;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Core config screen library initialization.
 * 
 * This is the foundation module of norsafen-config.
 * It provides config screen / entry / binding APIs only.
 * For annotation-based config generation, see {@link com.norsafen.config.annotation.AnnotatedConfigScreen}.
 */
public class NorsafenConfig {

    /**
     * The logger name is shared with AnnotatedConfigScreen, so both classes write under the same
     * "norsafen" category.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger("norsafen");

    /**
     * Logs at debug level only, so nothing shows at default log levels.
     */
    public static void init() {
        LOGGER.debug("[norsafen-config] Config screen library ready");
    }
}
