/*
 * Shared machinery for banner and native ads. Each load runs in loadScope on the main dispatcher
 * and carries the requestId it saw at launch. checkRestartLoadJob cancels that scope, makes a new
 * one and bumps the id, so the load actions drop any answer tagged with an older id. Tracking runs
 * apart, on trackScope.
 */
package com.belnerex.sdk.cubex

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * What banner and native ads share: the load scope and its request id, the ad's unique id and
 * tracking.
 */
abstract class BaseAd {
    private var loadScope = newLoadScope()
    private var requestId = 0
    /**
     * This scope is separate from loadScope, so clear() and a restart leave tracking hits that
     * were already launched to finish.
     */
    private val trackScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    open fun clear() {
        // A cancelled scope starts no new coroutines; only checkRestartLoadJob replaces it.
        loadScope.cancel()
    }

    /** A hex SHA-256 digest of the params' JSON. */
    @Throws(NoSuchAlgorithmException::class)
    fun getUniqueId(params: Any): String =
        MessageDigest.getInstance("SHA-256")
            .digest(ServiceHolder.gson.toJson(params).toByteArray())
            .joinToString("") { "%02x".format(it) }

    /** Cancels the load still running and starts a new request id. */
    fun checkRestartLoadJob() {
        loadScope.cancel()
        loadScope = newLoadScope()
        requestId++
    }

    fun getRequestId() = requestId

    fun getLoadScope(): CoroutineScope = loadScope

    /**
     * Gives an empty string before init.
     */
    fun getAdEntryId() = CubeXSettings.entryId.orEmpty()

    fun trackIn(urls: List<String>) {
        // Hits the URLs one after another in a single coroutine; a failed hit is logged, and the
        // rest still go out.
        trackScope.launch {
            urls.forEach { url ->
                try {
                    ServiceHolder.service.get(url)
                } catch (e: AdErrorException) {
                    AdLogger.cx_print("tracking failed: $url", LogLevel.ERROR)
                }
            }
        }
    }

    private fun newLoadScope() = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
