/*
 * Performs a blocking HTTPS GET and returns the status code and the UTF-8 body as an HttpResponse.
 * buildUrl folds queryParams into the URL's query string. execute then opens the connection with
 * 10-second timeouts, sends each entry of requestHeaders as a request property and reads the whole
 * body. A finally block closes the stream and disconnects. requestHeaders starts empty and is
 * public, so headers are added to it between construction and execute.
 */
package app.http;

import app.tasks2.HashUtils;

import app.callbacks2.FileNameUtils;

import app.workers.WorkerChecks;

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

import javax.net.ssl.HttpsURLConnection;

public final class HttpGetRequest {
    public final String url;
    /**
     * Holds String keys with String or null values, iterated in HashMap order, so the order of
     * pairs in the URL is not fixed.
     */
    public final HashMap queryParams;
    public final HashMap requestHeaders;
    /**
     * Joins the parameters as key=value pairs separated by '&'. Values are URL-encoded as UTF-8
     * and keys are appended raw. A null value becomes an empty value, e.g. {a=null} gives "a=".
     * An empty queryParams gives an empty query, so the bare URL is returned.
     */
    public static String buildUrl(String url, HashMap queryParams) throws UnsupportedEncodingException {
        StringBuilder builder = new StringBuilder();
        Iterator iterator = queryParams.entrySet().iterator();

        // The first pair is written without a separator and the loop below prefixes each later
        // pair with '&'. For example, {a=1, b=x y} yields "a=1&b=x+y" in whichever order the map
        // iterates.
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            builder.append((String)entry.getKey());
            builder.append("=");
            builder.append((String)entry.getValue() != null ? URLEncoder.encode((String)entry.getValue(), "UTF-8") : "");
        }

        while(iterator.hasNext()) {
            Map.Entry next = (Map.Entry)iterator.next();
            builder.append("&");
            builder.append((String)next.getKey());
            builder.append("=");
            builder.append((String)next.getValue() != null ? URLEncoder.encode((String)next.getValue(), "UTF-8") : "");
        }

        // When the query is non-empty and url already contains '?', it goes to joinStrings after a
        // leading '&', unless url already ends with '&'. A url without '?' goes to HashUtils.join
        // with "?" and the query.
        String query = builder.toString();
        if (query.isEmpty()) {
            return url;
        } else if (url.contains("?"))
            return FileNameUtils.joinStrings(url, !url.endsWith("&") ? "&".concat(query) : query);
        else
            return HashUtils.join(url, "?", query);
    }

    public HttpGetRequest(String url, HashMap queryParams) {
        this.url = url;
        this.queryParams = queryParams;
        this.requestHeaders = new HashMap();
    }

    public final HttpResponse execute() throws IOException {
        WorkerChecks.checkBlockingThread();
        InputStream inputStream = null;
        HttpsURLConnection connection = null;

        HttpResponse result;
        try {
            // An UnsupportedEncodingException from buildUrl is an IOException; it propagates, and
            // the finally block then finds nothing to close.
            String requestUrl = buildUrl(this.url, this.queryParams);
            Log.isLoggable("FirebaseCrashlytics", 2);
            // The cast needs an https URL; an http URL opens a connection that is not an
            // HttpsURLConnection, and the cast throws ClassCastException.
            connection = (HttpsURLConnection)(new URL(requestUrl)).openConnection();
            // Both values are in milliseconds: 10 seconds to connect and 10 seconds without data
            // while reading.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            Iterator headers = this.requestHeaders.entrySet().iterator();

            while(headers.hasNext()) {
                Map.Entry entry = (Map.Entry)headers.next();
                // addRequestProperty adds to any existing value for the key instead of replacing
                // it.
                connection.addRequestProperty((String)entry.getKey(), (String)entry.getValue());
            }

            connection.connect();
            // The status is read first. For codes of 400 and above, getInputStream throws
            // IOException, so error responses leave as exceptions rather than as an HttpResponse.
            final int statusCode = connection.getResponseCode();
            inputStream = connection.getInputStream();
            String responseText;
            if (inputStream != null) {
                BufferedReader reader = new BufferedReader((Reader)(new InputStreamReader(inputStream, "UTF-8")));
                // Reads in chunks of 8192 chars and appends only readCount chars, so a short final
                // read adds no stale buffer content.
                char[] buffer = new char[8192];
                StringBuilder builder = new StringBuilder();

                int readCount;
                while((readCount = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, readCount);
                }

                responseText = builder.toString();
            } else {
                responseText = null;
            }
            result = new HttpResponse(statusCode, responseText);
        } finally {
            // Each resource is released only if it was obtained, since an early failure leaves it
            // null.
            if (inputStream != null) {
                inputStream.close();
            }

            if (connection != null) {
                connection.disconnect();
            }

        }

        return result;
    }
}
