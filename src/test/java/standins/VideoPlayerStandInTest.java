package standins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.welranor.core.R;
import com.welranor.media.video.EasyMediaManager;
import com.welranor.media.video.EasyVideoPlayerManager;
import com.welranor.media.video.VideoData;
import com.welranor.media.video.VideoScreenUtils;
import com.welranor.media.video.VideoUtils;
import com.welranor.media.video.view.EasyVideoPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPlayerStandInTest {
    private static final String A = "http://video.test/a.mp4", B = "http://video.test/b.mp4";

    private static VideoData video(String url) {
        return new VideoData.Builder().url(url).title(url).builder();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @After
    public void release() {
        VideoUtils.m();
    }

    @Test
    public void playsOnePlayerAtATimeAndHandsOver() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(A), new ShadowMediaPlayer.MediaInfo(10000, 100));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(B), new ShadowMediaPlayer.MediaInfo(3000, 100));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        EasyVideoPlayer list = new EasyVideoPlayer(activity), detail = new EasyVideoPlayer(activity);
        root.addView(list, new FrameLayout.LayoutParams(400, 300));
        root.addView(detail, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(root);

        list.C(A, "a");
        list.E();
        assertEquals(EasyMediaManager.PREPARING, EasyMediaManager.state());
        idle(200);
        assertEquals(EasyMediaManager.PLAYING, EasyMediaManager.state());
        assertEquals(View.GONE, list.getMediaController().getThumbImageView().getVisibility());

        VideoUtils.n();
        assertEquals(EasyMediaManager.PAUSED, EasyMediaManager.state());
        VideoScreenUtils.h(detail);
        detail.q();
        assertSame(detail, EasyVideoPlayerManager.b());
        assertTrue(detail.getCurrentData().equalsUrl(video(A)));
        assertEquals(EasyMediaManager.PLAYING, EasyMediaManager.state());
        assertEquals(View.VISIBLE, list.getMediaController().getThumbImageView().getVisibility());
        VideoScreenUtils.h(list);
        assertSame(list, EasyVideoPlayerManager.b());
        assertEquals(EasyMediaManager.PLAYING, EasyMediaManager.state());

        detail.setDataSource(video(B));
        detail.E();
        assertTrue(EasyMediaManager.e().equalsUrl(video(B)));
        list.o();
        idle(200);
        assertEquals(EasyMediaManager.PLAYING, EasyMediaManager.state());
        idle(3500);
        assertEquals(EasyMediaManager.COMPLETE, EasyMediaManager.state());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.replay_text).getVisibility());
        detail.k();
        assertNull(EasyVideoPlayerManager.b());
        assertNull(EasyMediaManager.e());
    }

    @Test
    public void playlistFullScreenAndErrors() {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(A), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(B), new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        EasyVideoPlayer player = new EasyVideoPlayer(activity);
        root.addView(player, new FrameLayout.LayoutParams(400, 300));
        activity.setContentView(root);

        player.setDataSource(Arrays.asList(video(A), video(B)));
        player.E();
        idle(1500);
        assertTrue(player.getCurrentData().equalsUrl(video(B)));
        assertEquals(EasyMediaManager.PLAYING, EasyMediaManager.state());

        player.getMediaController().findViewById(R.id.fullscreen).performClick();
        assertEquals(R.id.easy_video_fullscreen_id, ((View) player.getParent()).getId());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue(VideoScreenUtils.a());
        assertSame(root, player.getParent());
        assertFalse(VideoScreenUtils.a());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());

        player.C(null, "none");
        player.E();
        assertEquals(EasyMediaManager.ERROR, EasyMediaManager.state());
        assertEquals(View.VISIBLE, player.findViewById(R.id.retry_layout).getVisibility());
    }
}
