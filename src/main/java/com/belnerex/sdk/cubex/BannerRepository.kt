/*
 * Fetches a banner by POSTing to the relative path banner and turns the JSON answer into
 * BannerResponseData.
 */
package com.belnerex.sdk.cubex

import com.google.gson.JsonParseException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BannerRepository(private val service: AdService) {

    /** Asks the ad server for a banner; fails with an [AdErrorException]. */
    suspend fun requestBanner(adRequest: AdRequest): BannerResponseData {
        // The blocking HTTP call runs on the IO dispatcher; a REQUEST_FAILED AdErrorException from
        // it propagates out of requestBanner.
        val answer = withContext(Dispatchers.IO) { service.post("banner", adRequest) }
        return suspendCoroutine { continuation ->
            val data = try {
                ServiceHolder.gson.fromJson(answer, BannerResponseData::class.java)
            } catch (e: JsonParseException) {
                null
            }
            // Malformed JSON and an answer without a bannerType end the same way; the banner test
            // shows that such a load reports INVALID_PARSING.
            if (data?.bannerType == null) {
                ParseErrorResumer(continuation).resume()
            } else {
                continuation.resume(data)
            }
        }
    }
}
