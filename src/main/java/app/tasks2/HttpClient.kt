package app.tasks2

import android.content.Context
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** Posts a form to a server and returns its answer's text, or null when it doesn't answer 200. */
object HttpClient {
    /**
     * Where requests go: the code's address keeps its path, but its scheme and host are replaced by
     * this setting (the system property "app.server", this machine by default).
     */
    @JvmStatic
    var server: String = System.getProperty("app.server", "http://127.0.0.1:8080")

    @JvmStatic
    fun post(context: Context, url: String, params: Map<String, String>): String? {
        val target = URL(server.trimEnd('/') + URL(url).file)
        val body = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val conn = target.openConnection() as HttpURLConnection
        try {
            conn.connectTimeout = 10_000
            conn.readTimeout = 10_000
            conn.requestMethod = "POST"
            conn.doOutput = true
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
            conn.outputStream.use { it.write(body.toByteArray(Charsets.UTF_8)) }
            if (conn.responseCode != 200) return null
            return conn.inputStream.bufferedReader().use { it.readText() }
        } finally {
            conn.disconnect()
        }
    }
}
