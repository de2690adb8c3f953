package com.lzy.okgo.model;

/**
 * Stand-in for OkGo's Response: the answer's body (null when the call failed).
 */
public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
