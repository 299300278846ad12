// Stands in for the maker's HTTP callback contract that OkHttpUtils drives.
package com.welranor.okhttputils.http.callback;

import com.google.gson.Gson;
import com.welranor.okhttputils.http.HttpException;
import java.io.IOException;
import okhttp3.Response;

public interface Callback<T> {
    void onStart();

    /** Parses the answer (worker thread). */
    T parseResponse(Response response, Gson gson) throws IOException;

    void onNext(T t);

    boolean onFilter(T t);

    void onSuccess(T t);

    void onError(HttpException error);

    void onFinish();
}
