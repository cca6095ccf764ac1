/*
 * Custom javax.inject scope annotation whose runtime retention lets reflection see it.
 */
package com.privavan.hymn.injector.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerActivity {
}
