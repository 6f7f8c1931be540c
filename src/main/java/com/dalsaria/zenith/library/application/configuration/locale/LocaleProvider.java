package com.dalsaria.zenith.library.application.configuration.locale;

import java.util.Locale;

import dagger.Lazy;

/** The locale dates and texts are formatted in: the app's texts are Chinese. */
public final class LocaleProvider implements Lazy<Locale> {
    private static final LocaleProvider INSTANCE = new LocaleProvider();

    private LocaleProvider() {
    }

    public static LocaleProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public Locale get() {
        return Locale.CHINA;
    }

    public Locale getLocale() {
        return get();
    }
}
