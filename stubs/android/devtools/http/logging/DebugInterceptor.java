/*
 * Stand-in for devtools.http.logging.DebugInterceptor, a debug tool that no registry serves: it passes
 * each request on unchanged (car98 adds it only when LogUtil.debug is set).
 */
package devtools.http.logging;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public class DebugInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
