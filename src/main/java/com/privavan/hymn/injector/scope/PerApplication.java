/*
 * Custom scope annotation, retained at runtime, that ApplicationModule puts on both of its
 * provider methods.
 */
package com.privavan.hymn.injector.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerApplication {
}
