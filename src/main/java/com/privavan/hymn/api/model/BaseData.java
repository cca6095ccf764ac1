/*
 * Generic envelope pairing a status code and message with a typed payload.
 */
package com.privavan.hymn.api.model;

public class BaseData<T> {

    public int code;
    public String message;
    public T data;

}
