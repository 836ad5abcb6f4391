/*
 * Full-screen splash that plays a stored video ad before the home screen. initViews loads the
 * saved PlayInfo and goes straight home if there is none. Otherwise it sets up a muted looping
 * video, a sound toggle, a skip button driven by a countdown, a dismiss button and a click-through
 * on the container. Each exit starts either the jump target or the home activity and finishes this
 * one, and most exits first report an analytics event built from the same PlayInfo. resumeTime,
 * set in onResume, is the start point for the reported viewing time.
 */
package com.telnobex.sq.sh.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import anet.channel.util.StringUtils;

import app.config2.AppConfig;
import com.telnobex.sq.base.SQApplication;
import com.telnobex.sq.bean.respone.ads.PlayInfo;
import com.telnobex.sq.common.AppSession;
import com.telnobex.sq.sh.HomeActivity;
import com.telnobex.sq.sh.R;
import com.telnobex.sq.sh.activity.Assistant_DataCollegeActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SplashVideoActivity extends AppCompatActivity {
    CustomerVideoView videoView;
    Button noInterAestButton;
    Button skipButton;
    Button soundButton;
    FrameLayout splashContainer;
    private PlayInfo playInfo;
    private Context context;
    private SplashCountDownTimer countDownTimer;
    private boolean muted = false;
    private MediaPlayer mediaPlayer;
    private long startTime;
    private long resumeTime;

    /**
     * The jump URL is sent as resId, and openAssistant passes the same value as both "id" and
     * "resId".
     */
    private void reportPlayClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("ymId", AppSession.getAppId());
        map.put("name", AppSession.getAppName());
        map.put("orgId", AppConfig.loginOrgId);
        map.put("userId", AppConfig.userId);
        map.put("playId", playInfo.getPlayId());
        map.put("playType", playInfo.getPlayType());
        map.put("resId", playInfo.getJumpUrl());
        map.put("resType", playInfo.getJumpType());
        MobclickAgent.onEventObject(this, "c_PlayList_click", map);
    }

    private void reportPlayIgnore() {
        Map<String, Object> map = new HashMap<>();
        map.put("ymId", AppSession.getAppId());
        map.put("name", AppSession.getAppName());
        map.put("orgId", AppConfig.loginOrgId);
        map.put("userId", AppConfig.userId);
        map.put("playId", playInfo.getPlayId());
        map.put("playType", playInfo.getPlayType());
        MobclickAgent.onEventObject(this, "c_PlayList_ignore", map);
    }

    /**
     * Overwrites the startTime field with now and reports the time since the last resume,
     * truncated to whole seconds. A resume at 10,000 ms and a tap at 14,700 ms report 4.
     */
    private void reportPlayStopover() {
        startTime = System.currentTimeMillis();
        long pageGap = startTime - resumeTime;

        Map<String, Object> map = new HashMap<>();
        map.put("ymId", AppSession.getAppId());
        map.put("name", AppSession.getAppName());
        map.put("orgId", AppConfig.loginOrgId);
        map.put("userId", AppConfig.userId);
        map.put("playId", playInfo.getPlayId());
        map.put("playType", playInfo.getPlayType());
        map.put("time", TimeUnit.MILLISECONDS.toSeconds(pageGap));
        MobclickAgent.onEventObject(this, "c_PlayList_stopover", map);
    }

    private void setupContainerClick() {
        splashContainer = findViewById(R.id.splash_container);
        splashContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stopover is reported on every tap, even when there is no jump URL and the
                // activity stays open, so repeated taps report repeatedly.
                reportPlayStopover();
                if (!StringUtils.isBlank(playInfo.getJumpUrl())) {
                    reportPlayClick();
                    openAssistant();
                }
            }
        });
    }

    /**
     * Returns a frame near the start of the media, or null if the source is rejected. The
     * retriever is released in every case, and that release declares IOException, hence the inner
     * catch.
     */
    public static Bitmap extractFrame(String path) {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path, new HashMap<String, String>());
            return media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    private void openAssistant() {
        Intent intent = new Intent(context, Assistant_DataCollegeActivity.class)
                .putExtra("id", playInfo.getJumpUrl())
                .putExtra("playId", playInfo.getPlayId())
                .putExtra("playType", playInfo.getPlayType())
                .putExtra("resId", playInfo.getJumpUrl())
                .putExtra("resType", playInfo.getJumpType());
        startActivity(intent);
        finish();
    }

    private void goHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    private void setupVideo() {
        videoView = (CustomerVideoView) findViewById(R.id.ad_video_view);
        // Playback goes through the application's proxy cache, while the poster frame below reads
        // the original play path directly.
        String proxyUrl = SQApplication.getProxyCache(context).getProxyUrl(playInfo.getPlayPath());
        videoView.setVideoPath(proxyUrl);
        Bitmap firstFrame = extractFrame(playInfo.getPlayPath());
        if (firstFrame != null) {
            videoView.setBackground(new BitmapDrawable(getResources(), firstFrame));
        }
        videoView.start();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // The poster background stays until the first video frame renders and is
                        // then cleared. Returning true marks every info event as handled.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            videoView.setBackgroundColor(Color.TRANSPARENT);
                        }
                        return true;
                    }
                });
                // The player reference exists only after preparation, so the sound button ignores
                // taps before then.
                mediaPlayer = mp;
                mp.setVolume(0, 0);
                mp.start();
                // Looping keeps the video playing until the countdown or the user leaves, which is
                // why the completion listener below does nothing.
                mp.setLooping(true);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });
    }

    private void setupNoInterest() {
        noInterAestButton = (Button) findViewById(R.id.no_interest_button);
        noInterAestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdsPlayStore.getNoInterestIds();
                // Adds the play id to the per-user dismissed list before reporting and going home.
                AdsPlayStore.addNoInterest(playInfo.getPlayId());
                AdsPlayStore.getNoInterestIds();
                reportPlayIgnore();
                reportPlayStopover();
                goHome();
            }
        });
    }

    private void setupSkip() {
        skipButton = (Button) findViewById(R.id.skip_button);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reportPlayStopover();
                goHome();
            }
        });

        long duration = playInfo.getPlayTime();
        // playTime is in seconds and the timer takes milliseconds, ticking once a second. This is
        // the platform CountDownTimer, which calls onFinish straight from start() for a zero or
        // negative duration, so a playTime of 0 goes home during onCreate.
        countDownTimer = new SplashCountDownTimer(duration * 1000, 1000);
        countDownTimer.start();
    }

    private void setupSoundButton() {
        soundButton = findViewById(R.id.sound_button);
        soundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mediaPlayer == null) {
                    return;
                }

                // muted starts false while playback is silent. The first tap sets full volume and
                // flips muted to true with the sound_yes icon, so the flag is true exactly when
                // sound is on.
                if (muted == true) {
                    mediaPlayer.setVolume(0, 0);
                } else {
                    mediaPlayer.setVolume(1, 1);
                }
                muted = !muted;
                if (muted) {
                    soundButton.setBackgroundResource(R.drawable.sound_yes);
                } else {
                    soundButton.setBackgroundResource(R.drawable.sound_no);
                }
            }
        });
    }

    public void initViews() {
        playInfo = AdsPlayStore.getPlayInfo();
        // Returning before any setup means no view or listener is touched when nothing is stored.
        if (playInfo == null) {
            goHome();
            return;
        }
        setupVideo();
        setupSoundButton();
        // setupSkip assigns skipButton before starting the timer, so onTick always has a button to
        // update.
        setupSkip();
        setupNoInterest();
        setupContainerClick();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Window features must be requested before setContentView, which is why this and the pre-P
        // requestFeature come first.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //新版本 28
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            // Short-edges cutout mode lets the video extend into the display cutout area.
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            //以前版本
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_splash_video);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending onFinish from calling goHome after the activity has already
        // been left and destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
    }

    /**
     * Inner, not static, so ticks can update skipButton and call goHome on the enclosing activity.
     */
    class SplashCountDownTimer extends CountDownTimer {
        long startTime = System.currentTimeMillis();

        public SplashCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * 返回这段时间秒
         */
        protected long getElapsedSeconds() {
            long currentTime = System.currentTimeMillis();
            // Only the within-minute part is returned: 75 s since construction gives 75 % 60 = 15.
            return (currentTime - startTime) / (1000) % 60;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Ticks arrive a little under whole seconds, so rounding shows 4,980 ms as 5 rather
            // than 4.
            long seconds = Math.round(millisUntilFinished / 1000.0);
            skipButton.setText(seconds + "s  |  跳 过");
        }

        @Override
        public void onFinish() {
            skipButton.setText("0s  |  跳 过");
            // Finishing the countdown goes home without reporting a stopover.
            goHome();
        }

    }
}
