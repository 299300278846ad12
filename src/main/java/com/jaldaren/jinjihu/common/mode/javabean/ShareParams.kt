/*
 * Builds share payloads for the QQ, Weibo and WeChat SDKs from one set of fields. The type field
 * picks a web page (1) or an image (2), url is the link and img is the image address. Await
 * loadImage before calling getWeiboParams or getWxMessage, because both read imgBitmap, which
 * loadImage fills by fetching img through Glide at a size chosen by type. getWxMessage clears
 * imgBitmap afterwards, so a second WeChat message needs another loadImage.
 */
package com.jaldaren.jinjihu.common.mode.javabean

import android.graphics.Bitmap
import android.os.Bundle

import com.welranor.utils.AppUtils
import com.welranor.utils.other.StringUtils
import com.welranor.utils.ui.BitmapUtil
import com.welranor.utils.ui.ScreenInfoUtils
import com.bumptech.glide.Glide
import com.sina.weibo.sdk.api.ImageObject
import com.sina.weibo.sdk.api.TextObject
import com.sina.weibo.sdk.api.WebpageObject
import com.sina.weibo.sdk.api.WeiboMultiMessage
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * 描述：分享的model
 */
class ShareParams {
    /**
     * 1:网页url 2:网络图片
     */
    var type: Int = 1

    /**
     * The getter returns the default whenever the stored value is empty, so callers never see an
     * empty text.
     */
    var text = ""
        get() = StringUtils.defaultIfEmpty(field, "金鸡湖")

    /**
     * Keeps only the first max characters: a 50-character text with max 40 yields characters 0 to
     * 39, and a shorter text is returned whole.
     */
    fun getMaxText(max: Int): String {
        return if (text.length > max) {
            text.substring(0, max)
        } else text
    }

    var title = ""
        get() = StringUtils.defaultIfEmpty(field, "金鸡湖")

    /**
     * Applies the same cut as getMaxText to the title; both QQ branches pass 30.
     */
    fun getMaxTitle(max: Int): String {
        return if (title.length > max) {
            title.substring(0, max)
        } else title
    }

    var url = ""

    var img = ""

    /**
     * Gson skips transient fields, so this stays null after parsing until loadImage sets it.
     */
    @Transient
    var imgBitmap: Bitmap? = null

    /**
     * Both branches cut the title to 30 and the summary to 40 characters. With isQQ true, imageUrl
     * is a single String; otherwise it is a one-item string list under the same key. A type other
     * than 1 or 2 leaves req_type unset.
     */
    fun getQqParams(isQQ: Boolean = true): Bundle {
        val params = Bundle()  //分享时QQ客户端显示的内容
        if (isQQ) {
            when (type) {
                1 -> params.putInt("req_type", 1)
                2 -> params.putInt("req_type", 5)
            }
            params.putString("title", getMaxTitle(30))
            params.putString("summary", getMaxText(40)) //内容
            params.putString("targetUrl", url)//分享后点击跳转的连接
            params.putString("imageUrl", img)//图标
        } else {
            when (type) {
                1 -> params.putInt("req_type", 1)
                2 -> params.putInt("req_type", 5)
            }
            params.putString("title", getMaxTitle(30))
            params.putString("summary", getMaxText(40)) //内容
            params.putString("targetUrl", url)//分享后点击跳转的连接
            params.putStringArrayList("imageUrl", arrayListOf(img))//图标
        }
        return params
    }

    /**
     * The text object is always set. For type 1 the media object is a web page using imgBitmap as
     * its thumbnail; any other type gets a plain image. In both cases the media object stays null
     * when imgBitmap is null.
     */
    fun getWeiboParams(): WeiboMultiMessage {
        val getTextObj = fun(): TextObject? {
            val textObject = TextObject()
            textObject.text = text
            textObject.title = title
            textObject.actionUrl = url
            return textObject
        }

        val getWebpageObj = fun(): WebpageObject? {
            if (imgBitmap == null) return null
            val mediaObject = WebpageObject()
            mediaObject.setThumbImage(imgBitmap)
            mediaObject.description = text
            mediaObject.title = title
            mediaObject.actionUrl = url
            return mediaObject
        }

        val getImageObj = fun(): ImageObject? {
            if (imgBitmap == null) return null
            val imageObject = ImageObject()
            imageObject.setImageObject(imgBitmap)
            return imageObject
        }

        // 1. 初始化微博的分享消息
        val weiboMessage = WeiboMultiMessage()
        weiboMessage.textObject = getTextObj()
        if (type == 1) {
            weiboMessage.mediaObject = getWebpageObj()
        } else {
            weiboMessage.mediaObject = getImageObj()
        }
        return weiboMessage
    }

    /**
     * Type 1 links to url and compresses imgBitmap into thumbData when one is present. Type 2
     * wraps imgBitmap itself. Any other type sets no media object, but title and text are still
     * filled.
     */
    fun getWxMessage(): WXMediaMessage {
        val msg = WXMediaMessage()
        when (type) {
            1 -> {
                //使用WXWebpageObject对象
                val webpage = WXWebpageObject()
                webpage.webpageUrl = url
                msg.mediaObject = webpage
                if (imgBitmap != null) {
                    msg.thumbData = BitmapUtil.toByteArray(imgBitmap!!, 100)
                }
                // The bitmap is dropped, not recycled (Glide's cache still holds it), so a second
                // call has no image unless loadImage runs again.
                imgBitmap = null
            }
            2 -> {
                //使用WXImageObject对象
                val wxObj = WXImageObject(imgBitmap)
                msg.mediaObject = wxObj
                imgBitmap = null
            }
        }
        msg.title = title
        msg.description = text
        return msg
    }

    companion object {
        /**
         * Edge length in pixels that loadImage uses for type 1 thumbnails.
         */
        const val THUMB_SIZE = 150
    }

    /**
     * Runs in GlobalScope and returns at once, so callers await the Deferred. Nothing is fetched
     * when img is empty or a bitmap is already held. Glide's submit().get() blocks the coroutine's
     * thread until decoding ends. Any failure is swallowed and leaves imgBitmap null, which the
     * builders treat as having no image.
     */
    fun loadImage(): Deferred<Unit>? {
        return GlobalScope.async {
            try {
                delay(0)
                if (!StringUtils.isEmpty(img) && imgBitmap == null) {
                    if (type == 2) {
                        //图片分享, 按屏幕大小加载
                        imgBitmap =
                                Glide.with(AppUtils.getApp())
                                        .asBitmap()
                                        .load(img)
                                        .submit(ScreenInfoUtils.getRealWidth(), ScreenInfoUtils.getRealHeight())
                                        .get()
                    } else if (type == 1) {
                        //这个是网页, 需要小图
                        imgBitmap =
                                Glide.with(AppUtils.getApp())
                                        .asBitmap()
                                        .load(img)
                                        .submit(THUMB_SIZE, THUMB_SIZE) //设置图片的大小
                                        .get()
                    }
                }
            } catch (e: Exception) {
                //加载失败时忽略
            }
        }
    }
}
