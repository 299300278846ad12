/*
 * Starts the app from a push intent and from a link, and checks that each opens the news detail
 * for the id in its params. That id is sent to newsDetail. A push at cold start opens its article
 * only after home is up, and a link opened while home runs opens on top of the same home. The
 * second test long presses the feed title and calls openLaunch, and home must stay on top.
 */
package com.jaldaren.jinjihu

import android.net.Uri
import android.view.View
import com.jaldaren.jinjihu.common.utils.db.AppSharedPreUtils
import com.jaldaren.jinjihu.common.utils.jump.RouterJump
import com.jaldaren.jinjihu.module.main.R
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.main.view.activity.NewsDetailsTuwenActivity
import com.jaldaren.jinjihu.module.main.view.fragment.HomeFragment
import com.jaldaren.jinjihu.module.main.view.fragment.MainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opening content from a push or a link; the test and launch screens no user job needs. */
@RunWith(RobolectricTestRunner::class)
class PushJumpTest {
    /**
     * The launcher intent of the app's own package, reused here to deliver the link.
     */
    private fun launch() = Device.app.packageManager.getLaunchIntentForPackage(Device.app.packageName)!!

    @Test
    fun aPushOpensItsNewsOnceHomeIsReadyAndALinkWhileHomeRuns() {
        Api.reset("newsDetail" to { """{"code":1,"msg":"ok","data":{"id":${it["id"]},"title":"新闻${it["id"]}","content":"正文"}}""" })
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        // Passes type 1 and params with id 5 as extras. After 1 s the article must not be open
        // yet; after 4 more seconds it must be.
        Device.start(1000) { putExtra("type", "1").putExtra("params", """{"id":5}""") }
        assertTrue(Device.top !is NewsDetailsTuwenActivity)
        Device.run(4000)
        assertTrue(Device.top is NewsDetailsTuwenActivity)
        assertEquals(5, Device.top.intent.getIntExtra("FLAG_ID", 0))
        val home = Device.back()
        assertTrue(home is HomeActivity)

        // The link carries the same type and params as URL encoded query parameters, this time
        // with id 8.
        Device.open(launch().setData(Uri.parse("https://m.example/open?type=1&params=%7B%22id%22%3A8%7D")))
        Device.run(4000)
        assertEquals(8, Device.top.intent.getIntExtra("FLAG_ID", 0))
        assertSame(home, Device.back())
        // Each entry asks newsDetail once, in order: 5 from the push and 8 from the link.
        assertEquals(listOf("5", "8"), Api.called("newsDetail").map { it["id"] })
    }

    @Test
    fun theTestAndLaunchScreensAreNotInThisAppSoNothingOpens() {
        Api.reset()
        AppSharedPreUtils.isLikeFirst
        AppSharedPreUtils.setXieyiAgreed()
        val home = Device.start(5000) as HomeActivity
        val feed = (home.pagerAdapter.getFragment(0) as MainFragment).adapter.getFragment(1) as HomeFragment
        // The long press on the feed title must be handled, yet no other screen may open.
        assertTrue(feed.requireView().findViewById<View>(R.id.titleTv).performLongClick())
        // Asking for the launch screen must leave the same home activity on top.
        RouterJump.openLaunch()
        assertSame(home, Device.run(1000))
    }
}
