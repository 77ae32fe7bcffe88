/*
 * Runs the performer with stub executors answering 200, 304 and 500, plus one built from a null
 * argument, and checks the Client callbacks recorded in order.
 */
package com.yandex.metrica.networktasks.api;

import static org.junit.Assert.assertEquals;

import com.yandex.metrica.network.Response;

import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;

public class CacheControlHttpsConnectionPerformerTest implements CacheControlHttpsConnectionPerformer.Client {

    /**
     * Each callback appends a token ending in a semicolon, so the string records both which
     * callbacks fired and their order.
     */
    private String calls = "";

    @Test
    public void tellsClientWhatServerAnswered() {
        perform(200);
        perform(304);
        perform(500);
        new CacheControlHttpsConnectionPerformer(null).performConditionalRequest("", this);
        // 200 gives ETag v2 with the body, 304 gives onNotModified, and 500 and the null-argument
        // performer both give onError.
        assertEquals("v2 body;304;error;error;", calls);
    }

    private void perform(final int code) {
        new CacheControlHttpsConnectionPerformer(new ConditionalRequestExecutor() {

            Response execute(String oldETag, String url, SSLSocketFactory sslSocketFactory) {
                // The lowercase "etag" key still yields v2 in the expected trace.
                return new Response(code, "body".getBytes(), Map.of("etag", List.of("v2")));
            }
        }, null).performConditionalRequest("", this);
    }

    public String getOldETag() {
        return null;
    }

    public void onResponse(String eTag, byte[] response) {
        calls += eTag + " " + new String(response) + ";";
    }

    public void onNotModified() {
        calls += "304;";
    }

    public void onError() {
        calls += "error;";
    }
}
