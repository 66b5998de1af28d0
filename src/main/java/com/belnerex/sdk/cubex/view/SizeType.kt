/*
 * Banner sizes in dp; BannerRenderAction scales them by screen density.
 */
package com.belnerex.sdk.cubex.view

/** A banner size in dp. */
enum class SizeType(val width: Int, val height: Int) {
    SIZE_320X50(320, 50),
}
