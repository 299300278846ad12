// Stands in for the maker's OkHttp front: the shared client, common form parameters, calls answered on the main thread.
package com.welranor.okhttputils.http;

import android.os.Handler;
import android.os.Looper;
import com.google.gson.Gson;
import com.welranor.okhttputils.http.callback.Callback;
import com.welranor.okhttputils.http.request.HttpRequest;
import com.welranor.okhttputils.http.response.HttpResponse;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    /** Adds the parameters every request carries (e.g. the session). */
    public interface CommonParams {
        void addTo(HttpRequest request);
    }

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();
    private final Gson gson = new Gson();
    private final Map<Call, Long> running = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    private CommonParams commonParams;

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public synchronized OkHttpClient getClient() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public synchronized OkHttpUtils setClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public CommonParams getCommonParams() {
        return commonParams;
    }

    public OkHttpUtils setCommonParams(CommonParams commonParams) {
        this.commonParams = commonParams;
        return this;
    }

    /** Milliseconds the running calls tagged with one of the arguments may still take (until their timeouts), 0 when none runs. */
    public long getRequestDuration(Object tag, Object context, Object viewModel) {
        long left = 0, now = System.currentTimeMillis();
        long limit = getClient().connectTimeoutMillis() + getClient().readTimeoutMillis();
        for (Map.Entry<Call, Long> e : running.entrySet()) {
            Object t = e.getKey().request().tag();
            if (t != null && (t == tag || t == context || t == viewModel)) {
                left = Math.max(left, Math.max(1, e.getValue() + limit - now));
            }
        }
        return left;
    }

    /** Sends request; the callback hears onStart, then onNext, onFilter, onSuccess or onError, then onFinish, all on the main thread. */
    public <T> ExecuteCall execute(Request request, Callback<T> callback) {
        Call call = getClient().newCall(request);
        running.put(call, System.currentTimeMillis());
        onMain(() -> {
            if (callback != null) callback.onStart();
        });
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                deliver(c, callback, null, new HttpException(HttpResponse.ERROR, e.getMessage() != null ? e.getMessage() : e.toString()));
            }

            @Override
            public void onResponse(Call c, Response response) {
                T result = null;
                HttpException error = null;
                try (Response r = response) {
                    if (!r.isSuccessful()) error = new HttpException(r.code(), r.message());
                    else if (callback != null && (result = callback.parseResponse(r, gson)) == null) error = new HttpException(HttpResponse.ERROR, "empty answer");
                } catch (Exception e) {
                    error = new HttpException(HttpResponse.ERROR, String.valueOf(e));
                }
                deliver(c, callback, result, error);
            }
        });
        return new ExecuteCall(call);
    }

    private <T> void deliver(Call call, Callback<T> callback, T result, HttpException error) {
        onMain(() -> {
            running.remove(call);
            if (callback == null) return;
            if (error != null) {
                callback.onError(error);
            } else {
                callback.onNext(result);
                if (callback.onFilter(result)) callback.onSuccess(result);
            }
            callback.onFinish();
        });
    }

    private void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else main.post(r);
    }
}
