package com.jaldaren.jinjihu

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldaren.jinjihu.module.login.mode.javabean.UserData
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue
import java.io.File
import java.time.Duration

/**
 * Plays the device under Robolectric: the user grants what the app asks, the launcher starts the manifest's
 * launcher activity, and an activity stack starts, pauses, resumes and destroys activities as the app asks.
 */
object Device {
    val app get() = RuntimeEnvironment.getApplication()
    private val stack = ArrayList<ActivityController<out Activity>>()
    val top: Activity get() = stack.last().get()
    /** Intents for other apps (WeChat, ...): the device hands them on, the test plays the app's answer. */
    val outside = ArrayList<Intent>()

    /** Taps the launcher icon (or a push opens the app: [launch] adds its data), then lets [ms] of time pass. */
    fun start(ms: Long = 3000, launch: Intent.() -> Unit = {}): Activity {
        stack.removeAll { it.get().isDestroyed }
        stack.lastOrNull()?.pause()?.stop()
        stack.asReversed().forEach { it.destroy() } // the earlier run ends, as its process would
        stack.clear()
        outside.clear()
        UserData.userData = null // a new process reads the stored login again (statics outlive a Robolectric test)
        val info = app.packageManager.getPackageInfo(app.packageName, android.content.pm.PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions!!)
        open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!.apply(launch))
        return run(ms)
    }

    /** Lets [ms] of time pass (the app's own threads run meanwhile) and follows the activities the app starts and finishes. */
    fun run(ms: Long = 500): Activity {
        var left = ms
        do {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            left -= 50
            while (true) shadowOf(app).nextStartedActivity?.let { if (it.component?.packageName == app.packageName) open(it) else outside.add(it) } ?: break
            while (stack.size > 1 && stack.last().get().isFinishing) {
                stack.removeAt(stack.size - 1).pause().stop().destroy()
                stack.last().restart().resume()
            }
            if (stack.size == 1 && top.isFinishing && !top.isDestroyed) stack[0].pause().stop().destroy() // the app's last screen closes
        } while (left > 0)
        shadowOf(Looper.getMainLooper()).idle()
        return top
    }

    /** Like [run], but draws the screen at each step as a device does, so what moves only while drawn (a drawer's slide) gets on. */
    fun runDrawn(ms: Long = 500): Activity {
        repeat((ms / 50).toInt()) {
            val root = top.window.decorView
            root.draw(Canvas(Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)))
            run(50)
        }
        return top
    }

    fun open(intent: Intent) {
        stack.removeAll { it.get().isDestroyed }
        stack.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        stack.add(Robolectric.buildActivity(cls, intent).setup())
    }

    fun back(): Activity {
        top.onBackPressed()
        return run()
    }

    fun click(view: View, ms: Long = 500): Activity {
        view.performClick()
        return run(ms)
    }

    /** The texts on screen, top to bottom. */
    fun texts(view: View = top.window.decorView): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the [index]-th shown text [text], through the clickable view that holds it. */
    fun tap(text: String, index: Int = 0, ms: Long = 500, root: View = top.window.decorView): Activity {
        var view: View? = views(root).filter { it.isShown && it is TextView && it.text.toString() == text }.getOrNull(index)
            ?: error("'$text' is not on screen: " + texts(root))
        while (!view!!.isClickable) view = view.parent as? View
        return click(view, ms)
    }

    /** Pulls down the first pull-to-refresh list in [view], to refresh it. */
    fun pull(view: View, ms: Long = 500): Activity {
        views(view).filterIsInstance<SwipeRefreshLayout>().first { it.isEnabled }.isRefreshing = true
        return run(ms)
    }

    /** [view] and every view under it, parents before their children. */
    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun <T : View> find(id: Int): T = top.findViewById<T>(id)!!

    /** The first shown view that displays [text]. */
    fun findText(text: String, view: View = top.window.decorView): TextView? = when {
        !view.isShown -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(text, view.getChildAt(it)) }
        else -> null
    }

    fun screenshot(file: File) {
        val root = top.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

/** The dialog shown last, and its message. */
fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog

fun AlertDialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

/** The screen shows all of [texts]. */
fun shows(vararg texts: String) = Device.texts().let { assertTrue(it.toString(), it.containsAll(texts.toList())) }
