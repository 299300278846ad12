// Stands in for the maker's HTTP helpers: parsing an answer with Gson into a given type.
package com.welranor.okhttputils.http;

import com.google.gson.Gson;
import com.welranor.okhttputils.http.response.HttpResponse;
import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.Response;

public class HttpUtils {
    /** Parses the body into type; an HttpResponse keeps the raw JSON and the HTTP status. */
    @SuppressWarnings("unchecked")
    public static <T> T parseResponse(Type type, Response response, Gson gson) throws IOException {
        String body = response.body().string();
        if (type == String.class) return (T) body;
        T t = (gson != null ? gson : new Gson()).fromJson(body, type);
        if (t instanceof HttpResponse) {
            ((HttpResponse) t).setJson(body);
            ((HttpResponse) t).setHttpcode(response.code());
        }
        return t;
    }
}
