package com.jaldaren.jinjihu

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Starts the app from its launcher as a device would (`mvn test -Dtest=Start -Dapi.host=...`) and shows where it gets. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val activity = Device.start(5000)
        println("Resumed: " + activity.javaClass.name)
        println("On screen: " + Device.texts().joinToString(" | "))
        Device.screenshot(File("target/start.png"))
        println("Screen: target/start.png")
    }
}
