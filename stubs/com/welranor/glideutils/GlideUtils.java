// Stand-in for com.welranor.glideutils.GlideUtils: Glide's default placeholder and error images, its disk cache, and image download to a file.
package com.welranor.glideutils;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public final class GlideUtils {
    private static int placeholder;
    private static int error;

    private GlideUtils() {
    }

    /** Sets the default placeholder image of every Glide request. */
    public static void setPlaceholder(int resId) {
        placeholder = resId;
    }

    /** Sets the default error image of every Glide request. */
    public static void setError(int resId) {
        error = resId;
    }

    /** Glide's disk cache folder. */
    public static File getCacheDir(Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    /** Bytes in Glide's disk cache. */
    public static long getCacheSize(Context context) {
        return size(getCacheDir(context));
    }

    private static long size(File file) {
        if (file == null) return 0;
        File[] children = file.listFiles();
        if (children == null) return file.length();
        long total = 0;
        for (File child : children) total += size(child);
        return total;
    }

    /** Downloads url through Glide's cache; the callback gets the file on the main thread, or null. */
    public static void downloadBitmap(Context context, String url, final OnDownloadCallback callback) {
        Glide.with(context).download(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(File resource, Transition<? super File> transition) {
                callback.onCall(resource);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                callback.onCall(null);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {
            }
        });
    }

    /** Gives Glide the defaults set by l and m; the app manifest names it as a GlideModule meta-data. */
    public static final class Defaults implements GlideModule {
        @Override
        public void applyOptions(Context context, GlideBuilder builder) {
            builder.setDefaultRequestOptions(new Glide.RequestOptionsFactory() {
                @Override
                public RequestOptions build() {
                    RequestOptions options = new RequestOptions();
                    if (placeholder != 0) options = options.placeholder(placeholder);
                    if (error != 0) options = options.error(error);
                    return options;
                }
            });
        }

        @Override
        public void registerComponents(Context context, Glide glide, Registry registry) {
        }
    }
}
