package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task: a finished call, with its result or its failure.
 */
public class Task<T> {

    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exception != null) {
            // A failure of another type throws ClassCastException here, where Play services throws
            // RuntimeExecutionException.
            throw exceptionType.cast(exception);
        }
        return result;
    }
}
