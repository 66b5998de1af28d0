/*
 * Carries an AdErrorCode; the exception's message is the code's message.
 */
package com.belnerex.sdk.cubex

class AdErrorException(val code: AdErrorCode) : Exception(code.message)
