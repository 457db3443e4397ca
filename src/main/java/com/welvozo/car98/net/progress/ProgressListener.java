/*
 * Lets an upload caller receive both the Retrofit result, as an RxJava Observer, and byte progress
 * from ProgressRequestBody. onProgress, onSubscribe and onComplete are empty defaults, so
 * subclasses need only onNext and onError.
 */
package com.welvozo.car98.net.progress;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Follows a Retrofit upload: the answer arrives as an Observer of T, the bytes sent through
 * onProgress (called by ProgressRequestBody while the body is written, off the main thread).
 */
public abstract class ProgressListener<T> implements Observer<T> {

    /** written of total bytes sent so far; total is -1 when unknown. */
    public void onProgress(long written, long total) {
    }

    /**
     * The Disposable is ignored.
     */
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }
}
