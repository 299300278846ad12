// Stands in for the maker's HTTP answer envelope: JSON {"code": int, "msg": text}, success when code is SUCCEED.
package com.welranor.okhttputils.http.response;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class HttpResponse implements Serializable {
    public static final int SUCCEED = 1;
    public static final int ERROR = -1;

    private int code;
    @SerializedName("msg")
    private String message;
    private transient String json;
    private transient int httpcode;

    public HttpResponse() {
    }

    public HttpResponse(String json) {
        this.json = json;
    }

    public boolean isSucceed() {
        return code == SUCCEED;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public int getHttpcode() {
        return httpcode;
    }

    public void setHttpcode(int httpcode) {
        this.httpcode = httpcode;
    }

    /** Top-level value of key in the raw JSON, 0 when absent or not a number. */
    public int getIntValue(String key) {
        JsonElement e = find(key);
        try {
            return e == null ? 0 : e.getAsInt();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /** Value at the nested path of keys in the raw JSON as text, def when absent. */
    public String getStringValue2(String def, String... path) {
        JsonElement e = find(path);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : def;
    }

    private JsonElement find(String... path) {
        try {
            JsonElement e = JsonParser.parseString(json);
            for (String key : path) {
                if (!(e instanceof JsonObject)) return null;
                e = ((JsonObject) e).get(key);
            }
            return e;
        } catch (RuntimeException ex) {
            return null;
        }
    }
}
