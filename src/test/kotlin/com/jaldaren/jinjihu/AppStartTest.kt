/*
 * Drives app start-up three times in a row. The first start shows the like-selection screen built
 * from the interestRecommed answer. The second start opens HomeActivity directly. A back press
 * during the welcome screen's wait stops anything from opening after it.
 */
package com.jaldaren.jinjihu

import com.jaldaren.jinjihu.module.main.view.activity.HomeActivity
import com.jaldaren.jinjihu.module.other.view.WelcomeActivity
import com.jaldaren.jinjihu.module.user.view.activity.SelectLikeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun firstRunOpensTheLikeSelectionAndTheNextRunTheHomeShell() {
        Api.reset("interestRecommed" to { """{"code":1,"msg":"ok","data":[{"category_id":"1","category_name":"资讯","sub_category":[{"category_id":"3","category_name":"园区动态","whether_follow":false}]}]}""" })
        assertTrue(Device.start() is SelectLikeActivity)
        assertTrue(Device.texts().contains("园区动态"))

        assertTrue(Device.start() is HomeActivity)
        // One call in total, so the second start did not fetch the interests again.
        assertEquals(1, Api.called("interestRecommed").size)

        // back during the welcome screen's wait leaves the app: nothing opens after it
        assertTrue(Device.start(300) is WelcomeActivity)
        Device.back()
        // The welcome screen is still on top well after its wait, so nothing was opened in its
        // place.
        assertTrue(Device.run(3000) is WelcomeActivity)
    }
}
