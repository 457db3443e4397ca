/*
 * Wraps a RequestBody so that each write of its bytes passes through a counting sink that reports
 * the running total to a ProgressListener. Content type and length come straight from the wrapped
 * body.
 */
package com.welvozo.car98.net.progress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** A request body that reports to its listener how many of its bytes have been written. */
public class ProgressRequestBody<T> extends RequestBody {

    private final RequestBody delegate;
    private final ProgressListener<T> listener;

    public ProgressRequestBody(RequestBody delegate, ProgressListener<T> listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // total is whatever the delegate reports, -1 when unknown.
        final long total = contentLength();
        // A fresh counting sink per writeTo, so a retried write starts again from zero.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded before counting, so a failed write is not reported as
                // progress.
                super.write(source, byteCount);
                written += byteCount;
                if (listener != null) {
                    listener.onProgress(written, total);
                }
            }
        });
        delegate.writeTo(counting);
        // The buffered counter holds the last bytes until flushed; without this flush the tail
        // would never reach the sink or the listener.
        counting.flush();
    }
}
