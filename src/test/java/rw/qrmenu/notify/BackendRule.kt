package rw.qrmenu.notify

import backendstub.BackendStub
import java.net.URI
import java.nio.file.Paths
import org.junit.rules.ExternalResource

/** A fresh backend stand-in for each test, on the port that the app's backend setting names. */
class BackendRule : ExternalResource() {
    lateinit var stub: BackendStub

    override fun before() {
        stub = BackendStub.start(URI(System.getProperty("qrmenu.api.url")).port, Paths.get("stubs/backend/data.json"))
    }

    override fun after() = stub.stop()
}
