// Stands in for the maker's download manager: fetches a file with OkHttp into the app's cache dir, download/.
package com.welranor.okhttputils.http.download;

import android.os.Handler;
import android.os.Looper;
import com.welranor.okhttputils.http.OkHttpUtils;
import java.io.File;
import java.io.IOException;
import java.util.List;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;

public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Downloads task's URL; on success the listener hears onSuccess(task, file) on the main thread. */
    public void download(DownloadTask task) {
        HttpUrl url = task.url == null ? null : HttpUrl.parse(task.url);
        if (url == null) {
            System.err.println("DownloadManager: not a URL: " + task.url);
            return;
        }
        List<String> segments = url.pathSegments();
        String name = segments.get(segments.size() - 1);
        File dir = new File(com.welranor.utils.AppUtils.getApp().getCacheDir(), "download");
        File file = new File(dir, name.isEmpty() ? "download" : name);
        File part = new File(dir, file.getName() + ".part");
        OkHttpUtils.getInstance().getClient().newBuilder().cache(null).build()
                .newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) throw new IOException("HTTP " + r.code() + " " + task.url);
                    if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
                    try (BufferedSink sink = Okio.buffer(Okio.sink(part))) {
                        sink.writeAll(r.body().source());
                    }
                    if (!part.renameTo(file)) throw new IOException("cannot write " + file);
                } catch (IOException e) {
                    part.delete();
                    e.printStackTrace();
                    return;
                }
                if (task.listener != null) new Handler(Looper.getMainLooper()).post(() -> task.listener.onSuccess(task, file));
            }
        });
    }
}
