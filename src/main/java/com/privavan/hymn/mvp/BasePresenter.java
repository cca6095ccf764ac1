/*
 * An empty marker interface declaring no methods or type parameters.
 */
package com.privavan.hymn.mvp;

public interface BasePresenter {
}
