/*
 * One shared Gson and one AdService serve every repository, request body and tracking hit.
 * AdService sends over HttpURLConnection and turns every I/O failure into
 * AdErrorException(REQUEST_FAILED), so callers catch a single type.
 */
package com.belnerex.sdk.cubex

import com.google.gson.Gson
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

object ServiceHolder {
    val gson = Gson()
    val service = AdService()
}

/**
 * The HTTP client to the ad server: JSON over HTTP. The base URL is read from [CubeXSettings] at
 * each send, so ads may be created before init.
 */
class AdService {

    @Throws(AdErrorException::class)
    fun post(path: String, body: Any): String = send(URL(URL(CubeXSettings.baseUrl), path)) {
        it.requestMethod = "POST"
        it.doOutput = true
        it.setRequestProperty("Content-Type", "application/json")
        it.outputStream.use { out -> out.write(ServiceHolder.gson.toJson(body).toByteArray()) }
    }

    @Throws(AdErrorException::class)
    fun get(url: String): String = send(URL(url)) {}

    private fun send(url: URL, write: (HttpURLConnection) -> Unit): String {
        try {
            val connection = url.openConnection() as HttpURLConnection
            try {
                connection.connectTimeout = TIMEOUT_MS
                connection.readTimeout = TIMEOUT_MS
                write(connection)
                // Only 200 counts, so even a 204 fails the request.
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("HTTP ${connection.responseCode} from $url")
                }
                return connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                // Runs on success and on failure, after the body has been read in full.
                connection.disconnect()
            }
        } catch (e: IOException) {
            AdLogger.cx_print("request failed: $e", LogLevel.ERROR)
            throw AdErrorException(AdErrorCode.REQUEST_FAILED)
        }
    }

    private companion object {
        /**
         * Applies to connect and to read separately, so one request may wait about 20 s in all.
         */
        const val TIMEOUT_MS = 10_000
    }
}
