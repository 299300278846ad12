/*
 * A serializable HTTP response that adds a generic payload on top of the fields inherited from
 * HttpResponse.
 */
package com.jaldaren.jinjihu.libcore.javabean

import com.welranor.okhttputils.http.response.HttpResponse
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Http返回标准类
 */

open class HttpListResult<T> : HttpResponse(), Serializable {

    /**
     * Gson fills this field from the JSON key "list", not "data".
     */
    @SerializedName("list")
    var data: T? = null
    /**
     * The payload is left out of the text; only the inherited json, httpcode, code and message
     * fields are printed.
     */
    override fun toString(): String {
        return "HttpListResult{" +
                "json='" + json + "', " +
                "httpcode=" + httpcode +
                ", code=" + code +
                ", message='" + message + "'" +
                "}"
    }
}
