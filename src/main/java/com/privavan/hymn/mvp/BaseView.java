/*
 * Empty marker interface that the contract View interfaces extend.
 */
package com.privavan.hymn.mvp;

public interface BaseView {
}
