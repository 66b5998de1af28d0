package com.belnerex.sdk.cubex

import android.content.Context
import android.widget.FrameLayout

/** The view that the app places and that a banner is shown in. */
class BannerContainerView(context: Context) : FrameLayout(context)
