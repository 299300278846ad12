package standins;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.databaker.synthesizer.BakerMediaCallback;
import com.databaker.synthesizer.BakerSynthesizer;
import com.jaygoo.widget.OnRangeChangedListener;
import com.jaygoo.widget.RangeSeekBar;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OutsideSdkStandInsTest {
    private final List<String> events = new ArrayList<>();

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    @Test
    public void qqShareGoesToTheHostAndItsAnswerToTheListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        IUiListener listener = new IUiListener() {
            public void onComplete(Object response) { events.add("complete " + response); }
            public void onError(UiError error) { events.add("error " + error.errorCode); }
            public void onCancel() { events.add("cancel"); }
        };
        Bundle params = new Bundle();
        params.putString("title", "t");
        Tencent.createInstance("qq-app", activity).shareToQQ(activity, params, listener);
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10103, sent.requestCode);
        assertEquals("com.tencent.mobileqq", sent.intent.getPackage());
        assertEquals("t", sent.intent.getStringExtra("title"));
        Intent answer = new Intent().putExtra(Tencent.EXTRA_RESPONSE, "{\"ret\":0}");
        assertTrue(Tencent.onActivityResultData(10103, Activity.RESULT_OK, answer, null));
        Tencent.createInstance("qq-app", activity).shareToQQ(activity, params, listener);
        Tencent.onActivityResultData(10103, Activity.RESULT_OK, new Intent().putExtra(Tencent.EXTRA_ERROR_CODE, -3), null);
        Tencent.createInstance("qq-app", activity).shareToQQ(activity, params, listener);
        Tencent.onActivityResultData(10103, Activity.RESULT_CANCELED, null, null);
        assertFalse(Tencent.onActivityResultData(10103, Activity.RESULT_OK, answer, null));
        assertEquals("[complete {\"ret\":0}, error -3, cancel]", events.toString());
    }

    @Test
    public void weiboShareGoesToTheHostAndItsAnswerToTheCallback() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WbSdk.install(activity, new AuthInfo(activity, "wb-key", "https://redirect", null));
        WbShareHandler handler = new WbShareHandler(activity);
        handler.registerApp();
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = new TextObject();
        message.textObject.text = "hello";
        handler.shareMessage(message, false);
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("com.sina.weibo", sent.intent.getPackage());
        assertEquals("hello", sent.intent.getStringExtra("text"));
        WbShareCallback callback = new WbShareCallback() {
            public void onWbShareSuccess() { events.add("ok"); }
            public void onWbShareCancel() { events.add("cancel"); }
            public void onWbShareFail() { events.add("fail"); }
        };
        handler.doResultIntent(new Intent().putExtra(WbShareHandler.EXTRA_RESULT, WbShareHandler.RESULT_OK), callback);
        handler.doResultIntent(new Intent().putExtra(WbShareHandler.EXTRA_RESULT, WbShareHandler.RESULT_CANCEL), callback);
        handler.doResultIntent(new Intent(), callback);
        assertEquals("[ok, cancel]", events.toString());
    }

    @Test
    public void pusherIsRefusedItsLicenceAndReportsAMissingCamera() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TXLivePusher pusher = new TXLivePusher(activity);
        pusher.setPushListener(new ITXLivePushListener() {
            public void onPushEvent(int event, Bundle param) { events.add("push " + event); }
            public void onNetStatus(Bundle status) { }
        });
        assertEquals(-5, pusher.startPusher("rtmp://push.test/live/1"));
        pusher.startCameraPreview(new TXCloudVideoView(activity));
        idle(10);
        assertEquals("[push -1301]", events.toString());
    }

    @Test
    public void playerReportsBeginEndAndDisconnect() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody("flv-bytes"));
        server.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TXLivePlayer player = new TXLivePlayer(activity);
        player.setPlayListener(new ITXLivePlayListener() {
            public void onPlayEvent(int event, Bundle param) { events.add("play " + event); }
            public void onNetStatus(Bundle status) { }
        });
        assertEquals(0, player.startPlay(server.url("/live/1.flv").toString(), 1));
        waitFor(2);
        String gone = server.url("/live/2.flv").toString();
        server.shutdown();
        assertEquals(0, player.startPlay(gone, 1));
        waitFor(3);
        assertEquals("[play 2004, play 2006, play -2301]", events.toString());
    }

    private void waitFor(int count) throws InterruptedException {
        for (int i = 0; i < 100 && events.size() < count; i++) {
            Thread.sleep(50);
            idle(0);
        }
    }

    @Test
    public void synthesizerSpeaksPreparedPlayingCompletion() {
        BakerSynthesizer synthesizer = new BakerSynthesizer("id", "secret");
        synthesizer.setText("四个汉字");
        synthesizer.setSpeed(5f);
        synthesizer.setBakerCallback(new BakerMediaCallback() {
            public void onPrepared() { events.add("prepared"); synthesizer.bakerPlay(); }
            public void onCompletion() { events.add("completion"); }
            public void onCacheAvailable(int percentsAvailable) { }
            public void playing() { events.add("playing"); }
            public void noPlay() { events.add("noPlay"); }
            public void onError(int errorCode, String errorMsg, String traceId) { events.add("error"); }
        });
        synthesizer.start();
        idle(500);
        synthesizer.bakerPause();
        idle(2000);
        assertEquals("[prepared, playing]", events.toString());
        synthesizer.bakerPlay();
        idle(600);
        assertEquals("[prepared, playing, playing, completion]", events.toString());
    }

    @Test
    public void rangeSeekBarReportsProgressAndDrags() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RangeSeekBar bar = new RangeSeekBar(activity);
        bar.layout(0, 0, 1000, 60);
        bar.setOnRangeChangedListener(new OnRangeChangedListener() {
            public void a(RangeSeekBar view, float left, float right, boolean fromUser) { events.add(Math.round(left) + " " + fromUser); }
            public void b(RangeSeekBar view, boolean isLeft) { events.add("start"); }
            public void c(RangeSeekBar view, boolean isLeft) { events.add("stop"); }
        });
        bar.setProgress(66.6f);
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1000, 30, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1000, 30, 0));
        assertEquals("[67 false, start, 100 true, stop]", events.toString());
    }
}
