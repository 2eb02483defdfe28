/*
 * Builds one bid request for placement-7 in the NATIVE_BANNER format and parses the returned
 * string as JSON to check its fields. The placement and format must be as given and the bundle
 * must be the app's package. The buyer tokens must include an audience_network entry, and coppa
 * and test must both be 0.
 */
package bidding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BidRequestBuilderTest {
    @Test
    public void bidRequestHoldsTheFieldsTheBuilderSets() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        JSONObject request = new JSONObject(
                BidRequestBuilder.buildRequest(context, "placement-7", AdFormat.NATIVE_BANNER));

        assertEquals("placement-7", request.getString("placement_id"));
        // The enum constant NATIVE_BANNER comes out in lower case with its underscore kept.
        assertEquals("native_banner", request.getString("ad_format"));
        assertEquals(context.getPackageName(), request.getString("bundle"));
        assertTrue(request.getJSONObject("buyer_tokens").has("audience_network"));
        assertEquals(0, request.getInt("coppa"));
        assertEquals(0, request.getInt("test"));
        // No advertising id without Play services: "ifa" and "dnt" are left out, the request still built.
        assertFalse(request.has("ifa"));
        assertFalse(request.has("dnt"));
    }
}
