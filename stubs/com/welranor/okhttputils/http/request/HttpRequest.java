// Stands in for the maker's HTTP request: URL, method, form parameters, sent through OkHttpUtils.
package com.welranor.okhttputils.http.request;

import com.welranor.okhttputils.http.ExecuteCall;
import com.welranor.okhttputils.http.OkHttpUtils;
import com.welranor.okhttputils.http.callback.Callback;
import java.util.LinkedHashMap;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.Request;

public class HttpRequest {
    /** HTTP method. */
    protected String method = "POST";
    /** Tag of the request (the owner it is bound to). */
    protected Object tag;
    /** Form parameters in the order they were added; null values are not sent. */
    protected Map<String, Object> params = new LinkedHashMap<>();
    private final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    public HttpRequest setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest addParam(String key, Object value) {
        if (value != null) params.put(key, value);
        return this;
    }

    /** Called after the common parameters are added and before the body is built. */
    protected void onPreExecute() {
    }

    public <T> ExecuteCall execute(Callback<T> callback) {
        OkHttpUtils utils = OkHttpUtils.getInstance();
        if (utils.getCommonParams() != null) utils.getCommonParams().addTo(this);
        onPreExecute();
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, Object> p : params.entrySet()) body.add(p.getKey(), String.valueOf(p.getValue()));
        Request request = new Request.Builder().url(url).method(method, body.build()).tag(tag).build();
        return utils.execute(request, callback);
    }
}
