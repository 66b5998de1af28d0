package com.belnerex.sdk.cubex

/**
 * The server's banner: its type, its markup (or, for a native banner, its image), its landing URL
 * and its click tracking URLs.
 */
class BannerResponseData(
    val bannerType: BannerType?,
    val markup: String?,
    val imageUrl: String?,
    val landingUrl: String?,
    val clickTrackUrls: List<String>?
)
