/*
 * Stores app preferences through SharedPreUtils under the keys below. These cover a search history
 * saved as a JSON string, the agreement flag, the like-first setting, flags kept per user and the
 * web text size. Each accessor gets the application context from AppUtils on every call, so this
 * object caches nothing. saveSearchKeyword and getSearchHistory share the SEARCH_HISTORY string,
 * and clearSearchHistory removes it so later reads return an empty list.
 */
package com.jaldaren.jinjihu.common.utils.db

import com.welranor.gson.GsonHelper
import com.welranor.utils.AppUtils
import com.welranor.utils.other.SharedPreUtils
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.jaldaren.jinjihu.libcore.libarouter.RouterManage

object AppSharedPreUtils {
    private const val IS_XIEYI = "IS_XIEYI"
    private const val IS_LIKE_FIRST = "IS_LIKE_FIRST"
    private const val WEB_TEXT_SIZE = "WEB_TEXT_SIZE_2"
    // 搜索历史记录存储 key
    private const val SEARCH_HISTORY = "SEARCH_HISTORY"

    /**
     * 获取搜索历史记录列表
     * @return 搜索历史记录列表
     */
    fun getSearchHistory(): List<String> {
        val json = SharedPreUtils.getString(AppUtils.getApp(), SEARCH_HISTORY)
        val gson = GsonHelper.getGson()
        var list: List<String>? = null
        // A JsonSyntaxException is caught and ignored, so corrupt stored text reads as no history
        // instead of crashing.
        try {
            list = gson.fromJson(json, object : TypeToken<List<String>>() {}.type)
        } catch (e: JsonSyntaxException) {
        }
        if (list == null) {
            list = ArrayList()
        }
        // Storage keeps up to 20 keywords, but callers get at most the newest eight: a stored list
        // of 20 returns entries 0 to 7.
        return if (list.size > 8) list.subList(0, 8) else list
    }

    fun saveSearchKeyword(keyword: String) {
        if (keyword.isEmpty()) return
        val json = SharedPreUtils.getString(AppUtils.getApp(), SEARCH_HISTORY)
        val gson = GsonHelper.getGson()
        var history: MutableList<String>? = null
        try {
            history = gson.fromJson<Any?>(json, object : TypeToken<List<String>>() {}.type) as MutableList<String>?
        } catch (e: JsonSyntaxException) {
        }
        if (history == null) {
            history = ArrayList()
        }
        // Moving a repeated keyword to the front keeps entries unique. With history [a, b, c],
        // saving b gives [b, a, c].
        if (history.contains(keyword)) {
            history.remove(keyword)
        }
        history.add(0, keyword)
        // Trimming to 20 after the insert drops the oldest entry, so a 21st keyword pushes out the
        // last one.
        val newHistory = if (history.size > 20) {
            history.subList(0, 20)
        } else {
            history
        }
        SharedPreUtils.putString(AppUtils.getApp(), SEARCH_HISTORY, gson.toJson(newHistory))
    }

    /**
     * 清空搜索历史
     */
    fun clearSearchHistory() {
        SharedPreUtils.remove(AppUtils.getApp(), SEARCH_HISTORY)
    }
    /**
     * 是否同意协议
     */
    val isXieyi: Boolean
        get() = SharedPreUtils.getBoolean(AppUtils.getApp(), IS_XIEYI, false)

    /**
     * 标记已同意协议
     */
    fun setXieyiAgreed(): Boolean {
        return SharedPreUtils.putBoolean(AppUtils.getApp(), IS_XIEYI, true)
    }

    //点赞优先

    val isLikeFirst: Boolean
        get() = SharedPreUtils.putInt(AppUtils.getApp(), IS_LIKE_FIRST, 1)


    //点赞优先
    val isLikeFirstSelected: Boolean
        get() = SharedPreUtils.getInt(AppUtils.getApp(), IS_LIKE_FIRST, 2) == 2


    /**
     * 根据id读取当前用户的标记
     */
    fun isLoginFlagSet(id: Int): Boolean {
        // The key joins the current token, or no_login when there is none, with the id. For
        // example, a null token and id 3 read no_login_3, so each login keeps its own flags.
        return SharedPreUtils.getBoolean(
            AppUtils.getApp(),
            (RouterManage.token ?: "no_login") + "_" + id,
            false
        )
    }

    /**
     * 根据id记录当前用户的标记
     */
    fun setLoginFlag(id: Int): Boolean {
        // Writes true under the same token-and-id key that isLoginFlagSet reads.
        return SharedPreUtils.putBoolean(
            AppUtils.getApp(),
            (RouterManage.token ?: "no_login") + "_" + id,
            true
        )
    }

    /**
     * 字体大小都这个
     */
    val webTextSize: Int
        get() = SharedPreUtils.getInt(AppUtils.getApp(), WEB_TEXT_SIZE, 1)


    /**
     * 字体大小都这个
     */
    fun setWebTextSize(index: Int): Boolean {
        return SharedPreUtils.putInt(AppUtils.getApp(), WEB_TEXT_SIZE, index)
    }
}
