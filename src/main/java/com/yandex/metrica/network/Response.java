/*
 * Holds one HTTP result: status code, body bytes and headers, returned as stored.
 */
package com.yandex.metrica.network;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Response {

    private final int code;
    private final byte[] responseData;
    /**
     * Header names compare case-insensitively, and nullsFirst lets a null key, which
     * HttpURLConnection uses for the status line, be stored.
     */
    private final Map<String, List<String>> headers = new TreeMap<>(Comparator.nullsFirst(String.CASE_INSENSITIVE_ORDER));

    public Response(int code, byte[] responseData, Map<String, List<String>> headers) {
        this.code = code;
        this.responseData = responseData;
        this.headers.putAll(headers);
    }

    public int getCode() {
        return code;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
