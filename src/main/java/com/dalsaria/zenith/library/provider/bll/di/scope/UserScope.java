/*
 * Scope annotation, kept at runtime, that marks bindings tied to the user scope, such as user
 * preferences and the request builder.
 */
package com.dalsaria.zenith.library.provider.bll.di.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
