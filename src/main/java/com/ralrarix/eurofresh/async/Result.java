package com.ralrarix.eurofresh.async;

import retrofit.RetrofitError;

/**
 * The outcome of one store server call: the answer, or the RetrofitError that came instead.
 */
public class Result<T> {
    private final T value;
    private final RetrofitError error;

    private Result(T value, RetrofitError error) {
        this.value = value;
        this.error = error;
    }

    public static <T> Result<T> success(T value) {
        return new Result<T>(value, null);
    }

    public static <T> Result<T> failure(RetrofitError error) {
        return new Result<T>(null, error);
    }

    public T getValue() {
        return value;
    }

    public RetrofitError getError() {
        return error;
    }
}
