/*
 * Gson parses the server's answer into NativeAnswer and NativeAsset, and NativeRepository flattens
 * those into AdResponseData.
 */
package com.belnerex.sdk.cubex

/** A native ad: what is shown, and its tracking. */
class AdResponseData(
    val nativeRenderData: NativeRenderData,
    val trackData: TrackData?
)

data class NativeRenderData(
    val mainTitle: String?,
    val mediaUrl: String?,
    val iconUrl: String?,
    val subTitle: String?,
    val price: String?,
    val actionText: String?,
    val landingUrl: String?
)

/**
 * imp and clk hold tracking URLs; either may be null when the answer had none.
 */
data class TrackData(
    val imp: List<String>?,
    val clk: List<String>?
)

/** The server's native answer: each asset under its [NativeAssetType] number. */
class NativeAnswer(
    val assets: List<NativeAsset>?,
    val landingUrl: String?,
    val imp: List<String>?,
    val clk: List<String>?
)

/**
 * id is the asset's NativeAssetType number; value holds the text or image URL.
 */
class NativeAsset(val id: Int, val value: String?)
