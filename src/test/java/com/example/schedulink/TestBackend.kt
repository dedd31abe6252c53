package com.example.schedulink

import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin
import java.util.concurrent.TimeUnit

/**
 * The backend every test talks to: one MockWebServer per Robolectric sandbox (the tests share the
 * SDK 35 sandbox, so in practice one per JVM). ApiConfig reads the host once per class load in a
 * sandbox, so the server starts, and schedulink.api.host names it, before the first test's
 * application is set up (TestBackendPlugin): no test reaches the live host. Each test starts with
 * nothing recorded and every request answered 404; set [dispatcher] or call [answer].
 */
object TestBackend {
    val server = MockWebServer()

    private val notFound = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest) = MockResponse().setResponseCode(404)
    }

    /** Answers every request the app makes; replace it for a test's own replies. */
    @Volatile
    var dispatcher: Dispatcher = notFound

    private val host: String

    init {
        // Retrofit hands callbacks to the main looper only where java.vm.name is Dalvik: as on a device.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, TestBackend::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = dispatcher.dispatch(request)
        }
        server.start()
        host = server.url("/").toString().trimEnd('/')
    }

    /**
     * Answers each script with HTTP 200 and its JSON, the way the backend does: keys are the script
     * name ("get_facilities.php"), or the name with its action for messages_mobile.php
     * ("messages_mobile.php?action=threads"; the action is read from the query or a form body).
     * Anything else gets 404.
     */
    fun answer(vararg replies: Pair<String, String>) {
        val byKey = replies.toMap()
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val script = request.requestUrl?.pathSegments?.lastOrNull().orEmpty()
                val action = request.requestUrl?.queryParameter("action")
                    ?: Regex("(?:^|&)action=([^&]*)").find(request.body.clone().readUtf8())?.groupValues?.get(1)
                val json = byKey["$script?action=$action"] ?: byKey[script]
                    ?: return MockResponse().setResponseCode(404)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(json)
            }
        }
    }

    /** The requests made since the last call (or the test's start), oldest first. */
    fun takeRequests(): List<RecordedRequest> =
        generateSequence { server.takeRequest(0, TimeUnit.MILLISECONDS) }.toList()

    fun reset() {
        System.setProperty("schedulink.api.host", host)
        dispatcher = notFound
        takeRequests()
    }
}

/**
 * Runs the main looper until [done] holds: the app's callbacks arrive there from OkHttp's threads.
 * Fails after [timeoutMs].
 */
fun awaitUi(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out waiting for the UI" }
        Thread.sleep(10)
    }
}

/** Registered in META-INF/services: starts and resets [TestBackend] before each test. */
class TestBackendPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() = TestBackend.reset()
}
