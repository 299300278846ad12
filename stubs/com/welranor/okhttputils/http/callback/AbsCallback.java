// Stands in for the maker's base HTTP callback: empty hooks, and the parsing into the subclass's type argument.
package com.welranor.okhttputils.http.callback;

import com.google.gson.Gson;
import com.welranor.okhttputils.http.HttpException;
import com.welranor.okhttputils.http.HttpUtils;
import com.welranor.okhttputils.http.cache.CacheEntity;
import com.welranor.okhttputils.http.response.HttpResponse;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import okhttp3.Response;

public abstract class AbsCallback<T> implements Callback<T> {
    @Override
    public void onStart() {
    }

    public void onCacheSuccess(CacheEntity entity, T t) {
    }

    /** False: the result is not handed to onSuccess. */
    @Override
    public boolean onFilter(T t) {
        return true;
    }

    @Override
    public void onError(HttpException error) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onFinish() {
    }

    /** Parses into the type argument of this class's superclass; the plain envelope when it has none. */
    @Override
    public T parseResponse(Response response, Gson gson) throws IOException {
        Type type = getClass().getGenericSuperclass();
        type = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        return HttpUtils.parseResponse(type instanceof Class || type instanceof ParameterizedType ? type : HttpResponse.class, response, gson);
    }
}
