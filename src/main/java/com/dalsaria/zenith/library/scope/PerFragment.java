/*
 * Scope annotation retained at runtime; InteractorComponent carries it to scope its bindings.
 */
package com.dalsaria.zenith.library.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
