package com.dalsaria.zenith.library.di.provider;

import com.dalsaria.zenith.library.di.module.InteractorModule;

/** The di.module InteractorModule (the interactor factories) under the name ZenithApplication builds it by. */
public class ProviderModule extends InteractorModule {
}
