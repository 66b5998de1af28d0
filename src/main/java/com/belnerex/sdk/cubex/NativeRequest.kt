package com.belnerex.sdk.cubex

/** A native ad request, sent as JSON. */
class NativeRequest(
    val entryId: String,
    val uniqueId: String,
    val data: NativeAdSpec
)
