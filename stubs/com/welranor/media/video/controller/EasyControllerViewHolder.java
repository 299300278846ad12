// Stand-in for the maker's controller view holder (com.welranor.media.video.controller.EasyControllerViewHolder): the views of an EasyVideoController.
package com.welranor.media.video.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.welranor.core.R;

public class EasyControllerViewHolder {
    final ImageView thumb, back, start, fullscreen;
    final View top, bottom, loading, retry, retryButton, replay;
    final TextView title, current, total;
    final SeekBar seek;
    final ProgressBar bottomProgress;
    int topInset;

    EasyControllerViewHolder(View root) {
        thumb = root.findViewById(R.id.thumb);
        top = root.findViewById(R.id.controllerTop);
        back = root.findViewById(R.id.back);
        title = root.findViewById(R.id.title);
        loading = root.findViewById(R.id.loading);
        start = root.findViewById(R.id.start);
        replay = root.findViewById(R.id.replay_text);
        retry = root.findViewById(R.id.retry_layout);
        retryButton = root.findViewById(R.id.retry_btn);
        bottom = root.findViewById(R.id.controllerBottom);
        current = root.findViewById(R.id.current);
        seek = root.findViewById(R.id.bottom_seek_progress);
        total = root.findViewById(R.id.total);
        fullscreen = root.findViewById(R.id.fullscreen);
        bottomProgress = root.findViewById(R.id.bottom_progress);
    }

    /** Room kept at the start of the title bar outside full screen (for the screen's own back button). */
    public void setTitlePaddingStart(int px) {
        topInset = px;
        top.setPaddingRelative(px, 0, 0, 0);
    }
}
