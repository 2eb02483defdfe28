package api

import android.content.Context
import billing.model.SubscriptionInfoResponse
import org.json.JSONObject

/** The subscription server's request form and answer. */
object SubscriptionApi {
    /** The form fields of a request: the app, the request type and the encoded payload. */
    @JvmStatic
    fun buildRequestParams(context: Context, type: Int, payload: String): Map<String, String> =
        linkedMapOf("pkg" to context.packageName, "type" to type.toString(), "data" to payload)

    /** The server's answer, or null when it reports no subscription (a "code" other than 0). */
    @JvmStatic
    fun parseSubscriptionInfo(json: String): SubscriptionInfoResponse? {
        val obj = JSONObject(json)
        return if (obj.optInt("code", -1) == 0) SubscriptionInfoResponse() else null
    }
}
