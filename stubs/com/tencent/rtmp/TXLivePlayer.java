// Stand-in for the Tencent live SDK's player (com.tencent.rtmp.TXLivePlayer): reads the stream at a url and reports begin, end and disconnect on the main looper.
package com.tencent.rtmp;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;

public class TXLivePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * In this stub onNetStatus is never called, while the SDK reports network status to the
     * listener periodically during play.
     */
    private ITXLivePlayListener listener;
    /**
     * The view is only kept: bytes read from the stream are dropped and nothing is decoded or
     * drawn in it, unlike the SDK, which renders the video there.
     */
    private TXCloudVideoView view;
    private Stream stream;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /**
     * The type argument is ignored here; the url scheme alone chooses socket or HTTP.
     */
    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) return -1;
        stopPlay(true);
        stream = new Stream(url);
        stream.start();
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        Stream s = stream;
        stream = null;
        if (s != null) s.close();
        return 0;
    }

    public void pause() {
        if (stream != null) stream.paused = true;
    }

    public void resume() {
        Stream s = stream;
        if (s == null) return;
        synchronized (s) {
            s.paused = false;
            s.notifyAll();
        }
    }

    /** Reads the stream to its end: http(s) through HttpURLConnection, rtmp over a socket to host:port (1935). */
    private class Stream extends Thread {
        private final String url;
        volatile boolean paused, closed;
        private volatile InputStream in;

        Stream(String url) {
            super("TXLivePlayer");
            this.url = url;
        }

        @Override
        public void run() {
            try {
                Uri uri = Uri.parse(url);
                if ("rtmp".equals(uri.getScheme())) {
                    Socket socket = new Socket();
                    socket.connect(new InetSocketAddress(uri.getHost(), uri.getPort() > 0 ? uri.getPort() : 1935), 10000);
                    in = socket.getInputStream();
                } else {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(10000);
                    if (c.getResponseCode() / 100 != 2) throw new IOException("HTTP " + c.getResponseCode());
                    in = c.getInputStream();
                }
                report(TXLiveConstants.PLAY_EVT_PLAY_BEGIN, "play begin");
                byte[] buf = new byte[8192];
                while (!closed && in.read(buf) >= 0) {
                    synchronized (this) {
                        while (paused && !closed) wait();
                    }
                }
                in.close();
                report(TXLiveConstants.PLAY_EVT_PLAY_END, "play end");
            } catch (IOException | RuntimeException e) {
                report(TXLiveConstants.PLAY_ERR_NET_DISCONNECT, "network disconnected");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }

        void close() {
            closed = true;
            interrupt();
            InputStream i = in;
            if (i != null) new Thread(() -> {
                try {
                    i.close();
                } catch (IOException ignored) {
                }
            }).start();
        }

        private void report(int event, String text) {
            Bundle b = new Bundle();
            b.putString(TXLiveConstants.EVT_DESCRIPTION, text);
            main.post(() -> {
                if (!closed && listener != null) listener.onPlayEvent(event, b);
            });
        }
    }
}
