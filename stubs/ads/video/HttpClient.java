// Stand-in for an internal of the myTarget (VK Ads) SDK, which no registry serves: called members only;
// its HTTP client. No server is reached here: every request answers no response (code 0, no body).
package ads.video;

import android.content.Context;

public class HttpClient {
    public Response request(Context context, String url, Object body, Object headers) {
        return new Response();
    }

    public static class Response {
        public int responseCode;
        public Object body;
    }
}
