/*
 * Each param class fixes its NativeAssetType number, so the JSON of a NativeRequest names each
 * wanted asset by that number.
 */
package com.belnerex.sdk.cubex

/** The assets that a native request asks for; a null param is not asked for. */
data class NativeAdSpec(
    val titleParam: TitleTextParam?,
    val mediaParam: MediaViewParam?,
    val iconParam: IconParam?,
    val subTextParam: SubTitleParam?,
    val priceParam: PriceParam?,
    val actionBtnParam: ActionButtonParam?
)

/** An asset asked for, by its [NativeAssetType] number on the wire. */
open class AssetParam(val asset: Int)

class TitleTextParam : AssetParam(NativeAssetType.TITLE.number)
/**
 * MAIN_IMAGE and SUB_IMAGE are the numbers that NativeRepository reads back as mediaUrl and
 * iconUrl.
 */
class MediaViewParam : AssetParam(NativeAssetType.MAIN_IMAGE.number)
class IconParam : AssetParam(NativeAssetType.SUB_IMAGE.number)
class SubTitleParam : AssetParam(NativeAssetType.SUB_TEXT.number)
class PriceParam : AssetParam(NativeAssetType.PRICE.number)
class ActionButtonParam : AssetParam(NativeAssetType.ACTION_TEXT.number)
