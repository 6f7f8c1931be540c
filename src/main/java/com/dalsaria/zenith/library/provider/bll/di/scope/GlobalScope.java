/*
 * Scope annotation, kept at runtime, that marks bindings tied to the global scope, such as the
 * PREFS_GLOBAL preferences.
 */
package com.dalsaria.zenith.library.provider.bll.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface GlobalScope {
}
