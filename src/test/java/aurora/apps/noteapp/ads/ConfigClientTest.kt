/*
 * Drives ApiClient's Retrofit service against a local MockWebServer. The first queued response
 * must parse into a ConfigJson with its three fields, and the second, a 500, must come back as an
 * unsuccessful response rather than an exception.
 */
package aurora.apps.noteapp.ads

import aurora.apps.noteapp.app
import java.net.InetAddress
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfigClientTest {
    private val server = MockWebServer()

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun fetchConfigParsesDocumentAndPassesServerErrorOn() {
        server.enqueue(MockResponse().setBody(
            """{"app_open_id":"open-1","native_id":"native-1","developer_url":"https://dev.example/policy"}"""))
        server.enqueue(MockResponse().setResponseCode(500))
        // Port 0 lets the system pick a free port, so the URL can only be read after start.
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        val url = server.url("/config.json").toString()
        val api = ApiClient(app).provideRetrofit()!!.create(ApiService::class.java)

        // Responses are served in enqueue order, so the first call gets the JSON body and the
        // second gets the 500.
        assertEquals(ConfigJson("open-1", "native-1", "https://dev.example/policy"), api.fetchConfig(url).execute().body())
        assertFalse(api.fetchConfig(url).execute().isSuccessful)
    }
}
