/*
 * Tests the live tab. Cards open LivePlayActivity, and a live that has ended or is refused returns
 * home. The shared helpers here are used by WatchReplayTest as well: FIRST_RUN answers the first
 * run's like selection, openLiveTab starts twice and opens the tab's fragment, tap clicks a
 * laid-out row, and dialogText reads the message of the dialog on screen.
 */
package com.jaldaren.jinjihu

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.jaldaren.jinjihu.module.live.view.activity.LivePlayActivity
import com.jaldaren.jinjihu.module.live.view.fragment.LiveListFragment
import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.welranor.bottomnavigation.AHBottomNavigation
import com.welranor.xrecycleview.SuperRecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The first run's like selection, so that the second start opens the home shell. */
internal val FIRST_RUN = "interestRecommed" to { _: Map<String, String> -> """{"code":1,"msg":"ok","data":[]}""" }

/**
 * A liveList card with status 1 and huifang_status 0, using the given id and title, with empty
 * images.
 */
internal fun liveCard(id: String, title: String) =
    """{"cover_img":"","cover_img_size":1.5,"huifang_status":"0","live_icon":"","live_id":"$id","live_title":"$title","status":"1"}"""

/** From the launcher to the live tab. */
internal fun openLiveTab(): LiveListFragment {
    Device.start()
    Device.start()
    // The third child of the bottom bar is the live tab; the click runs for 2 s so the list can
    // load.
    Device.click(Device.find<AHBottomNavigation>(com.jaldaren.jinjihu.module.main.R.id.bottomNavigationBar).getChildAt(2), 2000)
    // Finds the live fragment among the activity's fragments; first throws if there is none.
    return (Device.top as FragmentActivity).supportFragmentManager.fragments.first { it is LiveListFragment } as LiveListFragment
}

internal val LiveListFragment.list get() = view!!.findViewById<SuperRecyclerView>(com.jaldaren.jinjihu.module.live.R.id.recycleView)

/**
 * getChildAt counts the rows laid out on screen, not adapter positions, so row 0 is the first
 * visible card.
 */
internal fun LiveListFragment.tap(row: Int) = Device.click(list.recyclerView.getChildAt(row), 2000)

/**
 * Null when no dialog was shown or the latest one is already closed.
 */
internal fun dialogText(): String? =
    ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

@RunWith(RobolectricTestRunner::class)
class WatchLiveTest {
    // Api.url gives the scripted server's address for the stream action, so the player's fetch is
    // recorded as a stream call.
    private val stream get() = Api.url("/interface?action=stream") // this sandbox's server (a test in another graphics mode has its own)

    @Test
    fun aLiveCardPlaysItsStreamAndTheEndOfTheStreamClosesTheScreen() {
        Api.reset(FIRST_RUN,
            "liveList" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[${liveCard("9001", "湖畔音乐节")}]}""" },
            "liveInfo" to { """{"code":1,"msg":"ok","data":{"status":1,"live_title":"湖畔音乐节","play_url":"$stream"}}""" },
            "stream" to { "FLV" })
        val list = openLiveTab()
        assertEquals(listOf("直播", "湖畔音乐节", "没有更多了"), Device.texts(list.view!!))

        list.tap(0)
        assertTrue(Device.top is LivePlayActivity)
        assertEquals("9001", Api.called("liveInfo").single()["live_id"])
        // The player fetched the stream once; its short body ends playback, and the screen then
        // shows 直播已经结束.
        assertEquals(1, Api.called("stream").size)
        assertEquals("直播已经结束", dialogText())
        // Confirming the end dialog closes the player and returns home.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Device.run() is HomeActivity)
    }

    @Test
    fun theListPagesToItsEnd() {
        Api.reset(FIRST_RUN, "liveList" to { p ->
            val page = p["page"]!!.toInt()
            """{"code":1,"msg":"ok","currentPage":$page,"pageCount":2,"list":[${if (page == 1) liveCard("1", "甲") + "," + liveCard("2", "乙") else liveCard("3", "丙")}]}"""
        })
        val list = openLiveTab()
        // Page 2 is fetched because page 1 said pageCount 2, and its card follows page 1's two.
        assertEquals(listOf("1", "2"), Api.called("liveList").map { it["page"] })
        assertEquals(listOf("直播", "甲", "乙", "丙", "没有更多了"), Device.texts(list.view!!))
    }

    @Test
    fun anEmptyListLoadsAgainFromItsEmptyPageAndAFailedOneOnAPull() {
        // The handler reads answer at each call, so each reassignment changes the next response.
        var answer = """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[]}"""
        Api.reset(FIRST_RUN, "liveList" to { answer })
        val list = openLiveTab()
        assertEquals(listOf("直播", "什么都没有呢"), Device.texts(list.view!!))

        answer = """{"code":-1,"msg":"服务器忙"}"""
        Device.click(Device.findText("什么都没有呢", list.view!!)!!.parent as View, 2000)
        // A failed reload toasts the server's msg with its code appended.
        assertEquals("服务器忙(错误码:-1)", ShadowToast.getTextOfLatestToast())

        answer = """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[${liveCard("1", "甲")}]}"""
        // The third request comes from this refresh and replaces the empty page with one card.
        list.list.refreshLayout.isRefreshing = true
        Device.run(2000)
        assertEquals(3, Api.called("liveList").size)
        assertEquals(listOf("直播", "甲", "没有更多了"), Device.texts(list.view!!))
    }

    @Test
    fun aCardThatIsNotOnAirOrThatTheServerRefusesOpensNoScreen() {
        // status 0 with no replays: the tap opens nothing and toasts that the live has ended.
        var answer = """{"code":1,"msg":"ok","data":{"status":0,"huifang_status":0,"huifang_list":[]}}"""
        Api.reset(FIRST_RUN,
            "liveList" to { """{"code":1,"msg":"ok","currentPage":1,"pageCount":1,"list":[${liveCard("9004", "社区义诊")}]}""" },
            "liveInfo" to { answer })
        val list = openLiveTab()
        list.tap(0)
        assertTrue(Device.top is HomeActivity)
        assertEquals("直播已经结束", ShadowToast.getTextOfLatestToast())

        answer = """{"code":-1,"msg":"直播不存在"}"""
        list.tap(0)
        assertTrue(Device.top is HomeActivity)
        // A refused liveInfo toasts only its msg, without the code that the list's failure adds.
        assertEquals("直播不存在", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun openedByIdItLoadsTheLiveAndClosesWhenItEndedOrIsRefused() {
        var answer = ""
        // Api.called("liveInfo").single() later finds only the by-id request, so the start itself
        // makes no liveInfo call.
        Api.reset(FIRST_RUN, "liveInfo" to { answer })
        Device.start()
        answer = """{"code":1,"msg":"ok","data":{"status":1,"play_url":"$stream"}}"""
        // FLAG_ID carries the live id when the player is opened without a card.
        val byId = Intent(Device.app, LivePlayActivity::class.java).putExtra("FLAG_ID", "9001")
        Device.open(byId)
        Device.run(2000)
        assertEquals("9001", Api.called("liveInfo").single()["live_id"])
        assertEquals(1, Api.called("stream").size)

        answer = """{"code":1,"msg":"ok","data":{"status":0}}"""
        Device.open(byId)
        val ended = Device.run(1000)
        assertEquals("直播已经结束", dialogText())
        ShadowDialog.getLatestDialog().dismiss()
        Device.run()
        // The activity is kept before the dialog is dismissed; dismissing it finishes the
        // activity.
        assertTrue(ended.isFinishing)

        answer = """{"code":-1,"msg":"直播不存在"}"""
        Device.open(byId)
        // The activity is taken before running, because once it finishes another one is on top.
        val refused = Device.top
        Device.run(1000)
        assertEquals("直播不存在", ShadowToast.getTextOfLatestToast())
        assertTrue(refused.isFinishing)
    }
}
