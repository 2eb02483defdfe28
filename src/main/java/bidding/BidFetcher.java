/*
 * Requests a bid over HTTP POST on a new background thread and reports the result through a
 * BidCallback. The request body comes from BidRequestBuilder. A reply succeeds only when the HTTP
 * code is 200, its JSON "status" is the string "200" and its "data" is non-empty; that data is
 * wrapped in a BidResponse. Every other outcome goes to onError, and callbacks run on the worker
 * thread, not the caller's.
 */
package bidding;

import logging.Logger;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public final class BidFetcher {
    public static void fetchBid(final Context context, final String placementId, final AdFormat adFormat, final BidCallback callback) {
        // fetchBid returns at once and keeps no reference to the thread, so a request cannot be
        // cancelled or joined.
        new Thread ( new Runnable() {
            @Override
            public final void run() {
                InputStreamReader isr = null;
                OutputStream os = null;
                try {
                    URL url = new URL("https://ob-api.bidserver.example/get_bid");
                    HttpURLConnection conn = (HttpURLConnection)url.openConnection();
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setConnectTimeout(10_000);
                    conn.setReadTimeout(10_000);
                    conn.setRequestMethod("POST");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.setRequestProperty("Charset", "utf-8");
                    os = conn.getOutputStream();
                    // The body is built after the output stream is opened; a JSONException from
                    // the builder reaches the generic Throwable handler.
                    String body = BidRequestBuilder.buildRequest(context, placementId, adFormat);
                    Logger.getInstance().log(body);
                    // getBytes without a charset encodes with the platform default charset.
                    os.write(body.getBytes());
                    int resCode = conn.getResponseCode();
                    if (200 == resCode) {
                        isr = new InputStreamReader(conn.getInputStream());
                        char[] buffer = new char[2048];
                        StringBuffer sb = new StringBuffer();
                        // Reads the reply in 2048-char chunks until read returns -1, decoding with
                        // the platform default charset.
                        while (true) {
                            int len = isr.read(buffer);
                            if (len == -1) {
                                break;
                            }
                            sb.append(buffer, 0, len);
                        }
                        Logger.getInstance().log(sb.toString());
                        try {
                            JSONObject json = new JSONObject(sb.toString());
                            String status = json.optString("status", "");
                            if (status.equals("200")) {
                                String data = json.optString("data", "");
                                if (!TextUtils.isEmpty(data)) {
                                    callback.onSuccess(new BidResponse(data));
                                } else {
                                    callback.onError("Can't get data from response.");
                                }
                            } else {
                                // The error text has the form "status:<status>#message:<message>",
                                // with missing fields given as empty strings.
                                callback.onError(new StringBuilder("status:").append(status).append("#message:").append(json.optString("message", "")).toString());
                            }
                        } catch (JSONException e) {
                            callback.onError(new StringBuilder("response json exception:").append(e.getMessage()).toString());
                        }
                    } else {
                        callback.onError(new StringBuilder("responseCode != 200 ").append(resCode).toString());
                    }
                    conn.disconnect();
                } catch (Throwable e) {
                    callback.onError("network request exception");
                    Logger.getInstance().logError(e);
                } finally {
                    // Both streams are closed whether or not the request succeeded; a failure
                    // while closing is only printed.
                    try {
                        if (os != null) {
                            os.flush();
                            os.close();
                        }
                        if (isr != null) {
                            isr.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "FAN-OB").start();
    }
}
