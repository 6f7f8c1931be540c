package com.dalsaria.zenith.library.di.user;

import com.dalsaria.zenith.library.application.ZenithApplication;

/** The component package's InteractorModule under the name ZenithApplication builds it by. */
public class InteractorModule extends com.dalsaria.zenith.library.component.InteractorModule {
    public InteractorModule(ZenithApplication application) {
        super(application);
    }
}
