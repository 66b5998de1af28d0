/*
 * Fetches a native ad by POSTing to the relative path native, parses the answer as NativeAnswer,
 * and maps the numbered assets onto named NativeRenderData fields.
 */
package com.belnerex.sdk.cubex

import com.google.gson.JsonParseException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NativeRepository(private val service: AdService) {

    /** Asks the ad server for a native ad; fails with an [AdErrorException]. */
    suspend fun requestNative(request: NativeRequest): AdResponseData {
        val answer = withContext(Dispatchers.IO) { service.post("native", request) }
        val native = try {
            ServiceHolder.gson.fromJson(answer, NativeAnswer::class.java)
        } catch (e: JsonParseException) {
            null
        }
        // Malformed JSON and an answer without assets both fail with INVALID_PARSING; an empty
        // assets list passes and gives all-null fields.
        val assets = native?.assets ?: throw AdErrorException(AdErrorCode.INVALID_PARSING)
        // The first asset with a matching number wins, and a missing asset gives null; with two
        // TITLE entries, the second is ignored.
        fun asset(type: NativeAssetType) = assets.firstOrNull { it.id == type.number }?.value
        // TrackData is always built here, even when imp and clk are both null.
        return AdResponseData(
            NativeRenderData(
                mainTitle = asset(NativeAssetType.TITLE),
                mediaUrl = asset(NativeAssetType.MAIN_IMAGE),
                iconUrl = asset(NativeAssetType.SUB_IMAGE),
                subTitle = asset(NativeAssetType.SUB_TEXT),
                price = asset(NativeAssetType.PRICE),
                actionText = asset(NativeAssetType.ACTION_TEXT),
                landingUrl = native.landingUrl
            ),
            TrackData(imp = native.imp, clk = native.clk)
        )
    }
}
