package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' Task, which can't be had here: a finished task that holds
 * either its result or the exception it failed with.
 */
public class Task<T> {
    private final T result;
    private final Exception exception;

    public Task(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public <X extends Throwable> T getResult(Class<X> exceptionType) throws X {
        if (exceptionType.isInstance(exception)) {
            throw exceptionType.cast(exception);
        }
        if (exception != null) {
            // The real Task wraps such a failure in RuntimeExecutionException instead.
            throw new IllegalStateException(exception);
        }
        return result;
    }
}
