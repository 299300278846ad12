// Stands in for the maker's base HTTP callback: each hook the engine calls hands on to its letter twin.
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

    @Override
    public boolean onFilter(T t) {
        return b(t);
    }

    /** False: the result is not handed to onSuccess. */
    public boolean b(T t) {
        return true;
    }

    @Override
    public void onError(HttpException error) {
        c(error);
    }

    public void c(HttpException error) {
    }

    @Override
    public void onNext(T t) {
        d(t);
    }

    public void d(T t) {
    }

    @Override
    public void onFinish() {
        e();
    }

    public void e() {
    }

    /** Parses into the type argument of this class's superclass; the plain envelope when it has none. */
    @Override
    public T f(Response response, Gson gson) throws IOException {
        Type type = getClass().getGenericSuperclass();
        type = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments()[0] : null;
        return HttpUtils.j(type instanceof Class || type instanceof ParameterizedType ? type : HttpResponse.class, response, gson);
    }
}
