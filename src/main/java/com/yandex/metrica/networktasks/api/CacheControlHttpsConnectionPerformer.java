/*
 * Runs one conditional HTTPS fetch for a Client: its stored ETag, the URL and the socket factory
 * go to the request executor, and the response code picks the callback. A 200 passes the new ETag
 * and body, a 304 reports no change, and any other code or any throwable, including one thrown by
 * a callback, ends in onError.
 */
package com.yandex.metrica.networktasks.api;

import com.yandex.metrica.network.Response;

import java.util.List;

import javax.net.ssl.SSLSocketFactory;

public class CacheControlHttpsConnectionPerformer {

    private final ConditionalRequestExecutor requestExecutor;
    private final SSLSocketFactory sslSocketFactory;

    /**
     * Lets another executor be supplied; the public constructor builds a default
     * ConditionalRequestExecutor.
     */
    CacheControlHttpsConnectionPerformer(ConditionalRequestExecutor requestExecutor, SSLSocketFactory sslSocketFactory) {
        this.requestExecutor = requestExecutor;
        this.sslSocketFactory = sslSocketFactory;
    }

    public CacheControlHttpsConnectionPerformer(SSLSocketFactory sslSocketFactory) {
        this(new ConditionalRequestExecutor(), sslSocketFactory);
    }

    public void performConditionalRequest(final String url, final Client client) {
        boolean success = false;
        try {

            final String oldETag = client.getOldETag();
            final Response response = requestExecutor.execute(oldETag, url, sslSocketFactory);
            switch (response.getCode()) {
                case 200:
                    final List<String> eTags = response.getHeaders().get("ETag");
                    // A missing or empty ETag list gives ""; with several ETag headers only the
                    // first is used.
                    final String eTag = eTags != null && eTags.size() > 0 ? eTags.get(0) : "";
                    // A null first entry also becomes "", so onResponse never receives a null
                    // ETag.
                    client.onResponse(eTag != null ? eTag : "", response.getResponseData());
                    // Set only after the callback returns, so a throwing onResponse still reaches
                    // onError.
                    success = true;
                    break;
                case 304:
                    client.onNotModified();
                    success = true;
                    break;
                // Codes such as 404 or 500 leave success false.
                default:
                    break;
            }
        } catch (Throwable e) {
            // ignore it.
        }
        if (!success) {
            client.onError();
        }
    }

    public interface Client {

        String getOldETag();

        void onResponse(String eTag, byte[] response);

        void onNotModified();

        void onError();
    }
}
