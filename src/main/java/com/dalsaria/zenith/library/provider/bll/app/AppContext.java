package com.dalsaria.zenith.library.provider.bll.app;

/** Another name of bll.service.AppContext (its static members). */
public final class AppContext extends com.dalsaria.zenith.library.provider.bll.service.AppContext {
    private AppContext() {
    }
}
