package com.dalsaria.www.okhttp.dbpush.converter;

/**
 * Turns a response body into the caller's type. A null result or an exception counts as a failed attempt.
 */
public interface ResponseConverter<T> {
    T convert(String body) throws Exception;
}
