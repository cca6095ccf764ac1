/*
 * An empty class with no fields, methods or annotations of its own.
 */
package com.privavan.hymn.injector.module;

public class ActivityModule {
}
