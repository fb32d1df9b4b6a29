/*
 * Builds a GET URL from a base address and a parameter map, then runs the request over HTTPS and
 * returns the status code with the body as text. Callers construct it, may add to headers, and
 * call execute off the main thread. execute calls buildUrl, opens the connection with ten-second
 * timeouts, sends the headers and reads the body as UTF-8 into an HttpResponse. The stream and
 * connection are released in the finally block whether reading succeeds or throws.
 */
package http;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

import threading.BlockingThreadReference;
import threading.ThreadCheckMessage;
import threading.ThreadChecks;

public final class HttpRequest {

    public final String url;
    /**
     * Read as a String-to-String map; the caller's map is kept as is and must not be null, because
     * buildUrl calls isEmpty on it.
     */
    public final HashMap params;
    /**
     * Starts empty; every entry present when execute runs is sent as a request header.
     */
    public final HashMap headers;

    public HttpRequest(String url, HashMap parameters) {
        this.url = url;
        this.params = parameters;
        headers = new HashMap();
    }

    /**
     * Keys are appended unencoded, values are URL-encoded as UTF-8, and null values become empty;
     * HashMap order is unspecified, so parameter order is not fixed. Example: "/search" with {q:
     * "a b"} gives "/search?q=a+b", and "/search?x=1" gives "/search?x=1&q=a+b".
     */
    public static String buildUrl(String url, HashMap params) throws UnsupportedEncodingException {
        if (params.isEmpty()) {
            return url;
        }
        StringBuilder paramBuilder = new StringBuilder();

        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
        Map.Entry<String, String> entry = iterator.next();
        paramBuilder.append(entry.getKey()).append("=").append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        while(iterator.hasNext()) {
            entry = iterator.next();
            paramBuilder.append("&").append(entry.getKey()).append("=").append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }

        String fullURL;
        String paramString = paramBuilder.toString();
        if (paramString.isEmpty()) {
            return url;
        }

        if (url.contains("?")) {
            if (!url.endsWith("&")) {
                paramString = "&" + paramString;
            }

            fullURL = url + paramString;
        } else {
            fullURL = url + "?" + paramString;
        }

        return fullURL;
    }


    /**
     * Must run on a blocking (background) thread; the check below runs before any network work.
     * Returns status and body; body stays null if no stream comes back.
     */
    public HttpResponse execute() throws IOException {
        // Thread check before doing network I/O
        ThreadChecks.Companion.check(new BlockingThreadReference(0, ThreadChecks.companion, ThreadChecks.Companion.class, "isBlockingThread", "isBlockingThread()Z", 0), ThreadCheckMessage.INSTANCE);
        HttpsURLConnection urlConnection = null;
        InputStream inputStream = null;
        String body = null;
        try {
            String fullUrl = HttpRequest.buildUrl(url, params);
            Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE);
            // The cast requires an https URL; a connection for any other scheme fails the cast.
            urlConnection = (HttpsURLConnection) new URL(fullUrl).openConnection();
            urlConnection.setReadTimeout(10000);
            urlConnection.setConnectTimeout(10000);
            urlConnection.setRequestMethod("GET");

            for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) headers.entrySet()) {
                urlConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }

            urlConnection.connect();
            int responseCode = urlConnection.getResponseCode();

            // For error statuses HttpURLConnection throws here, so the caller gets an IOException
            // instead of a response.
            inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                Reader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
                char[] inputArray = new char[8192];
                StringBuilder stringBuilder = new StringBuilder();

                int readCount;
                // Appends only the chars each read returned, until -1 marks the end of the stream.
                while ((readCount = reader.read(inputArray)) != -1) {
                    stringBuilder.append(inputArray, 0, readCount);
                }

                body = stringBuilder.toString();
            }

            return new HttpResponse(responseCode, body);
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }

            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }
}
