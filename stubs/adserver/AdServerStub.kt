/*
 * Stand-in for the CubeX ad server, which can't be had here: a small HTTP server on 127.0.0.1 (a
 * free port). It answers a banner request with a banner built from the request (its size and entry
 * id: an iframe banner, or a native banner when [nativeBanner] is set), a native request with the
 * assets that it asks for, serves the images that it names, and records every request it receives
 * (tracking hits among them) in [received].
 */
package adserver

import com.belnerex.sdk.cubex.NativeAssetType
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import javax.imageio.ImageIO

class AdServerStub : AutoCloseable {
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    val url = "http://127.0.0.1:${server.address.port}/"

    @Volatile
    var nativeBanner = false

    /** Each request as "METHOD /path?query body". */
    val received = CopyOnWriteArrayList<String>()

    init {
        server.createContext("/") { exchange -> exchange.use { handle(it) } }
        server.start()
    }

    fun hits(prefix: String) = received.filter { it.startsWith(prefix) }

    override fun close() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        received += "${exchange.requestMethod} ${exchange.requestURI} $body".trim()
        val path = exchange.requestURI.path
        val answer = when {
            path == "/banner" -> banner(JsonParser.parseString(body).asJsonObject).toString().toByteArray()
            path == "/native" -> native(JsonParser.parseString(body).asJsonObject).toString().toByteArray()
            path.startsWith("/image/") -> image(path)
            else -> "ok".toByteArray()
        }
        exchange.sendResponseHeaders(200, answer.size.toLong())
        exchange.responseBody.write(answer)
    }

    private fun banner(request: JsonObject): JsonObject {
        val entry = request["entryId"].asString
        val size = request["data"].asJsonObject["defaultSize"].asString
        val (width, height) = Regex("(\\d+)X(\\d+)").find(size)!!.destructured
        val landing = "${url}landing?entry=$entry"
        return JsonObject().apply {
            addProperty("landingUrl", landing)
            add("clickTrackUrls", urls("${url}track/click?entry=$entry"))
            if (nativeBanner) {
                addProperty("bannerType", "NATIVE_BANNER")
                addProperty("imageUrl", "${url}image/${width}x$height.png")
            } else {
                addProperty("bannerType", "IFRAME_WEB_BANNER")
                addProperty(
                    "markup",
                    "<html><body style=\"margin:0\"><a href=\"$landing\"><div style=\"width:${width}px;" +
                        "height:${height}px;background:#1565c0;color:#fff\">Ad for $entry (${width}x$height)</div></a></body></html>"
                )
            }
        }
    }

    private fun native(request: JsonObject): JsonObject {
        val entry = request["entryId"].asString
        val assets = JsonArray()
        for ((_, param) in request["data"].asJsonObject.entrySet()) {
            val id = param.asJsonObject["asset"].asInt
            val value = when (id) {
                NativeAssetType.TITLE.number -> "Title for $entry"
                NativeAssetType.MAIN_IMAGE.number -> "${url}image/320x180.png"
                NativeAssetType.SUB_IMAGE.number -> "${url}image/48x48.png"
                NativeAssetType.SUB_TEXT.number -> "Sub text for $entry"
                NativeAssetType.PRICE.number -> "1.99"
                else -> "Open"
            }
            assets.add(JsonObject().apply { addProperty("id", id); addProperty("value", value) })
        }
        return JsonObject().apply {
            add("assets", assets)
            addProperty("landingUrl", "${url}landing?entry=$entry")
            add("imp", urls("${url}track/imp?entry=$entry"))
            add("clk", urls("${url}track/click?entry=$entry"))
        }
    }

    private fun urls(vararg urls: String) = JsonArray().apply { urls.forEach(::add) }

    /** A solid PNG of the size that the path names, e.g. /image/320x50.png. */
    private fun image(path: String): ByteArray {
        val (width, height) = Regex("(\\d+)x(\\d+)").find(path)!!.destructured
        val image = BufferedImage(width.toInt(), height.toInt(), BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply { color = Color(0x2E7D32); fillRect(0, 0, image.width, image.height); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
