/*
 * Dagger module that only stores the ZenithApplication passed to its constructor and declares no
 * provider methods.
 */
package com.dalsaria.zenith.library.component;

import dagger.Module;

import com.dalsaria.zenith.library.application.ZenithApplication;

@Module
public class InteractorModule {

    private ZenithApplication application;

    public InteractorModule(ZenithApplication application) {
        this.application = application;
    }

}
