/*
 * Request bodies for the banner endpoint; AdService.post serializes them with Gson, so the
 * property names become the JSON keys.
 */
package com.belnerex.sdk.cubex

import com.belnerex.sdk.cubex.view.SizeType

/** A banner request, sent as JSON. reqType is 1 for an interstitial, else 0. */
class AdRequest(
    val entryId: String,
    val uniqueId: String,
    val data: BannerRequestParams,
    val reqType: Int
)

data class BannerRequestParams(
    val adSize: List<SizeType>,
    val defaultSize: SizeType
)
