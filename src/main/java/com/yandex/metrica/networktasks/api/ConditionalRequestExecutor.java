/*
 * Opens an HTTPS connection with the given socket factory, sends a non-empty ETag as
 * If-None-Match, and wraps status, body and headers into a Response.
 */
package com.yandex.metrica.networktasks.api;

import com.yandex.metrica.network.Response;

import java.io.IOException;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

class ConditionalRequestExecutor {

    Response execute(String oldETag, String url, SSLSocketFactory sslSocketFactory) throws IOException {
        final HttpsURLConnection connection = (HttpsURLConnection) new URL(url).openConnection();
        connection.setSSLSocketFactory(sslSocketFactory);
        if (oldETag != null && !oldETag.isEmpty()) {
            connection.setRequestProperty("If-None-Match", oldETag);
        }
        final int code = connection.getResponseCode();
        // Only a 200 reads the body; any other code, such as 304, gives an empty array.
        return new Response(code, code == 200 ? connection.getInputStream().readAllBytes() : new byte[0], connection.getHeaderFields());
    }
}
