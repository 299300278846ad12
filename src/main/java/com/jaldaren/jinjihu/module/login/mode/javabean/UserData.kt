/*
 * Keeps the logged-in user as a row in a local ORM table, and a companion-held copy in memory that
 * is loaded lazily from the first row whose isLogin flag is true. save() clears the flag on older
 * rows, stores this instance with the flag set, caches it, posts a "LOGIN" event and updates the
 * push alias. exit() clears the flag in the table and drops the cached copy, and it posts
 * "EXIT_LOGIN" and clears the alias only when some row changed. The login check and the logout
 * dialog read from the same cache.
 */
package com.jaldaren.jinjihu.module.login.mode.javabean

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.welranor.livedatabus.EventBus
import com.welranor.orm.LiteOrmUtil
import com.welranor.orm.db.annotation.Column
import com.welranor.orm.db.annotation.PrimaryKey
import com.welranor.orm.db.annotation.Table
import com.welranor.orm.db.assit.QueryBuilder
import com.welranor.orm.db.assit.WhereBuilder
import com.welranor.orm.db.enums.AssignType
import com.welranor.orm.db.model.ColumnsValue
import com.welranor.orm.db.model.ConflictAlgorithm
import com.welranor.utils.ui.SuperToast
import com.google.gson.annotations.SerializedName
import com.jaldaren.jinjihu.common.utils.jpush.JpushUtils
import com.jaldaren.jinjihu.common.utils.jump.RouterJump

@Table("UserData")
class UserData {

    /**
     * The primary key is assigned by the app from the JSON "id" field; the private setter stops
     * outside code from changing it, and Gson fills it by reflection.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @SerializedName("id")
    var id: String = ""
        private set

    @SerializedName("nickname")
    var userName: String = ""
        private set

    var mobile: String = ""

    @Column("sessionid")
    var sessionid: String = ""
        private set

    /**
     * The companion getter selects the current user by this flag, so it must be true in the stored
     * row.
     */
    @Column("isLogin")
    var isLogin = false
        private set


    fun save(): Boolean {
        try {
            // Reading userData may query the table; when a user is found, every row flagged true
            // is reset so the previous account no longer matches the getter's query.
            if (userData != null) {
                LiteOrmUtil.getInstance().update(WhereBuilder.create(UserData::class.java).where("isLogin = ?", true), ColumnsValue(arrayOf("isLogin"), arrayOf(false)), ConflictAlgorithm.None)
            }
            // Set before saving so the stored row carries isLogin = true.
            isLogin = true
            LiteOrmUtil.getInstance().save(this)
            // Replaces the cache so later reads return this instance without querying.
            userData = this
            EventBus.get("LOGIN").post()
            JpushUtils.updateAlias()
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

    }


    companion object {
        /**
         * Null means either not loaded yet or logged out; while it stays null, each read queries
         * the table again.
         */
        private var cachedUserData: UserData? = null

        var userData: UserData?
            get() {
                if (null == cachedUserData) {
                    try {
                        val list = LiteOrmUtil.getInstance().query(QueryBuilder<UserData>(UserData::class.java)
                                .where("isLogin=?", true).limit(0, 1))
                        if (list != null && !list.isEmpty()) {
                            cachedUserData = list[0]
                            return cachedUserData
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else return cachedUserData
                // Reached when the query is empty or throws; the cache stays null, so the next
                // read retries.
                return null
            }
            set(value) {
                // Only changes memory; the table is untouched.
                cachedUserData = value
            }

        fun exit(): Boolean {
            // ret is the number of rows whose flag was reset: for example, 1 after a normal login
            // and 0 when nobody was logged in.
            val ret = LiteOrmUtil.getInstance().update(WhereBuilder.create(UserData::class.java).where("isLogin=?", true),
                    ColumnsValue(arrayOf("isLogin"), arrayOf(false)), ConflictAlgorithm.None)
            // The cache is cleared even when no row changed.
            userData = null
            if (ret > 0) {
                EventBus.get("EXIT_LOGIN").post()
            }
            return if (ret > 0) {
                JpushUtils.clearAlias()
                true
            } else false
        }

        fun exitLogin():Boolean{
            val ret = exit()
            // Opens the main screen with 0 whatever exit() returned.
            RouterJump.openMain(0)
            return ret
        }

        /**
         * 是否登录
         *
         * @param isToLogin 是否跳转到登陆页面，未登录时
         * @param showToast 是否显示Toast，未登录时
         */
        @JvmOverloads
        fun isLogin(isToLogin: Boolean = false, showToast: Boolean = false): Boolean {
            // A missing user and a user whose flag is false both take the not-logged-in branch.
            return if (userData?.isLogin == true) {
                true
            } else {
                if (showToast) {
                    SuperToast.create("您未登录，请先登录").show()
                }
                //跳转到登陆页面
                if (isToLogin) {
                    RouterJump.openLogin()
                }
                false
            }
        }


        fun exit(context: Context) {
            // The dialog cannot be dismissed by back or outside touch; only the positive button
            // logs out and navigates, and the negative button just closes it.
            AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle("提示")
                    .setMessage("确认退出登录吗？")
                    .setPositiveButton("残忍退出") { dialog, which ->
                        exitLogin()
                    }
                    .setNegativeButton("继续使用", null)
                    .show()
        }
    }
}
