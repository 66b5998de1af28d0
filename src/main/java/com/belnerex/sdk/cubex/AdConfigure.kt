package com.belnerex.sdk.cubex

/** An ad's configuration; nothing reads it yet. */
class AdConfigure
