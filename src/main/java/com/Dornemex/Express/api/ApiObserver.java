package com.Dornemex.Express.api;

/**
 * Observer of an API reply registered under a tag: onSuccess gets the data of a successful
 * reply, onError the message otherwise (an invalid token is also announced globally). Same as
 * ApiDataObserver, under the name the sign-in pages use.
 */
public abstract class ApiObserver<T> extends ApiDataObserver<T> {

    public ApiObserver(String tag) {
        super(tag);
    }
}
