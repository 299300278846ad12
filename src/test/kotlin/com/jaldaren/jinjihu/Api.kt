package com.jaldaren.jinjihu

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.URLDecoder

/** The tests' API server: each test gives the answers it needs, by action; the app is pointed at it (api.host). */
object Api {
    class Call(val action: String, val params: Map<String, String>)

    private val answers = HashMap<String, (Map<String, String>) -> String>()
    val calls = ArrayList<Call>()
    /** Other files (images, videos) by path, answered to requests without an action. */
    val files = HashMap<String, ByteArray>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val action = request.requestUrl!!.queryParameter("action")
                    ?: return files[request.requestUrl!!.encodedPath()]?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
                val params = request.body.readUtf8().split("&").filter { it.contains("=") }
                    .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
                synchronized(calls) { calls.add(Call(action, params)) }
                val answer = answers[action]?.invoke(params) ?: """{"code":-1,"msg":"no answer for $action"}"""
                return MockResponse().setBody(answer)
            }
        }
        start()
        System.setProperty("api.host", url("").toString().removeSuffix("/"))
    }

    /** Forgets earlier answers and calls, then answers each action with the given JSON. */
    fun reset(vararg given: Pair<String, (Map<String, String>) -> String>) {
        server.url("")
        answers.clear()
        files.clear()
        synchronized(calls) { calls.clear() }
        answers.putAll(given)
    }

    /** The address of [path] on this server, for the JSON answers. */
    fun url(path: String) = server.url(path).toString()

    fun answer(action: String, json: (Map<String, String>) -> String) {
        answers[action] = json
    }

    fun called(action: String): List<Map<String, String>> = synchronized(calls) { calls.filter { it.action == action }.map { it.params } }
}
