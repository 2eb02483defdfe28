package app.http;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.LinkedHashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpGetRequestTest {
    @Test
    public void queryGoesAfterAQuestionMarkOrAnAmpersand() throws Exception {
        LinkedHashMap<String, String> query = new LinkedHashMap<>();
        query.put("a", "x y");
        query.put("b", null);
        assertEquals("https://h/p?a=x+y&b=", HttpGetRequest.buildUrl("https://h/p", query));
        assertEquals("https://h/p?k=1&a=x+y&b=", HttpGetRequest.buildUrl("https://h/p?k=1", query));
        assertEquals("https://h/p?k=1&a=x+y&b=", HttpGetRequest.buildUrl("https://h/p?k=1&", query));
    }

    @Test(expected = IllegalStateException.class)
    public void refusesToBlockTheMainThread() throws Exception {
        new HttpGetRequest("https://localhost/", new HashMap()).execute();
    }
}
