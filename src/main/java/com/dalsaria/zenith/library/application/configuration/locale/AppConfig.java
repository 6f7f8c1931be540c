/*
 * Holds constant application settings: a fixed enabled flag and the shared LocaleProvider
 * instance, taken once at class load.
 */
package com.dalsaria.zenith.library.application.configuration.locale;

import java.util.Locale;

/**
 * {@link AppConfig} 本地配置文件
 */

public final class AppConfig {

    public static final boolean ENABLED = true;

    public static final LocaleProvider LOCALE = LocaleProvider.getInstance();

    private AppConfig() {

    }
}
