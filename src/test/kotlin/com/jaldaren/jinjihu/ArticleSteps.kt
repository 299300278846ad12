package com.jaldaren.jinjihu

import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import com.welranor.supertoobar.SuperToolBar
import org.robolectric.shadows.ShadowDialog

/** Steps of the article tests: the server's article, the views the user taps, the login sheet. */
object ArticleSteps {
    const val LOGIN = """{"code":1,"msg":"登录成功","data":{"id":"7","nickname":"读者","mobile":"13800000001","sessionid":"s7"}}"""
    const val OK = """{"code":1,"msg":"成功"}"""

    fun detail(id: Int, title: String, more: String = "") =
        """{"code":1,"msg":"ok","data":{"id":$id,"title":"$title","news_src":"园区发布","news_type":11,"content":"<p>${title}的正文</p>",
        "zan_nums":12,"bottom_title":"说说你的看法"$more},"recommend_list":[{"id":5,"show_type":4,"title":"推荐阅读"}]}"""

    fun color(res: Int) = Device.app.getColor(res)

    /** The shown dialog's window, else the top activity's. */
    fun screen(): View = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView ?: Device.top.window.decorView

    /** Taps the row or button that shows [text], as a finger would (the nearest clickable view). */
    fun tapText(text: String, ms: Long = 1000) {
        var v: View? = Device.findText(text, screen()) ?: error("$text is not on screen")
        while (!v!!.hasOnClickListeners()) v = v.parent as View
        Device.click(v, ms)
    }

    fun <T : View> first(v: View, type: Class<T>): T? = Device.views(v).filterIsInstance(type).firstOrNull()

    fun webView() = first(Device.top.window.decorView, WebView::class.java)!!

    /** The title bar's action button (the play button of an article), if shown. */
    fun actionButton(): ImageView? {
        val bar = first(Device.top.window.decorView, SuperToolBar::class.java)!!
        return Device.views(bar).filterIsInstance<ImageView>().firstOrNull { it.hasOnClickListeners() && it != bar.backButton && it.isShown }
    }

    /** Fills the login sheet that opened and logs in. */
    fun logIn() {
        Device.find<EditText>(R.id.phoneEt).setText("13800000001")
        Device.find<EditText>(R.id.codeEt).setText("1234")
        Device.click(Device.find(R.id.actionLogin), 2000)
    }
}
