/*
 * A rounded-corner player view on FullscreenPlayerView that adds on-screen controls, touch and
 * D-pad seeking, focus borders and a PlayStateListener. initViews binds the controls from the
 * normal layout. onPlayProgress then keeps the seek bar and time label in step with the player and
 * reports the furthest position reached. Seeking happens in two phases. Drags and D-pad presses
 * first step only the seek bar; then commitSeek, on finger up or key up, applies the bar value to
 * the player. A target of 0 resets and re-prepares the data source instead of seeking. Focus
 * changes swap a border drawable on the parent only after the view has been attached for 200 ms.
 */
package com.dalsaria.zenith.library.ui.base.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.ShapeDrawable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.SeekBar;

import com.dalsaria.hqplayer.PlayerConfig;
import com.dalsaria.hqplayer.view.FullscreenPlayerView;
import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.view.XZenithButton;
import com.dalsaria.zenith.library.control.view.XZenithRelativeLayout;
import com.dalsaria.zenith.library.control.view.XZenithSeekBar;
import com.dalsaria.zenith.library.control.view.XZenithTextView;
import com.dalsaria.zenith.library.control.view.XZenithView;
import com.dalsaria.zenith.library.util.DateUtils;
import com.dalsaria.zenith.library.util.DrawableFactory;
import com.dalsaria.zenith.library.util.ResourceUtils;
import com.sina.weibo.sdk.utils.LogUtil;

import java.io.IOException;

public class ZenithPlayVideoView extends FullscreenPlayerView implements View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {
    private static final String TAG = ZenithPlayVideoView.class.getSimpleName();
    /**
     * One filter is shared by every draw; it sets anti-aliasing and bitmap filtering so the
     * rounded clip edge is smoothed, and it clears no flags.
     */
    private PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(
            0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private XZenithSeekBar progressBar;
    private XZenithButton playButton;
    private XZenithTextView timeText;
    private XZenithRelativeLayout controlRoot;
    /**
     * The finger position at ACTION_DOWN, from which horizontal and vertical drag distances are
     * measured.
     */
    private float touchDownX, touchDownY;
    /**
     * scrolling latches once a drag qualifies as horizontal. seeking records that the bar was
     * stepped, so ACTION_UP commits the seek instead of toggling playback.
     */
    private boolean seeking,scrolling;
    private int seekTarget;
    /**
     * The x position of the previous move event; its difference from the current x decides the
     * step direction.
     */
    private float touchLastX;
    private RectF clipRect;
    /**
     * Kept as a running maximum, so the value reported to onSeek never goes backwards, even after
     * a backward seek.
     */
    private long lastProgress = 0;
    /**
     * Set on the first progress tick; seekInternal does nothing until then.
     */
    private boolean prepared;
    /**
     * Stays false for 200 ms after attachment, so focus changes in that window leave the parent
     * background untouched.
     */
    private boolean focusHighlightEnabled;
    /**
     * Both border drawables are built lazily on first use and then reused.
     */
    private ShapeDrawable focusDrawable;
    private ShapeDrawable unfocusDrawable;
    private XZenithView playIcon;
    private PlayStateListener listener;

    public ZenithPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews() {
        // The base class must inflate the normal layout before these lookups run. Later methods
        // use controlRoot and progressBar directly, assuming the lookups succeeded.
        super.initViews();

        controlRoot = (XZenithRelativeLayout) findViewById(R.id.zenith_view_half_screen_video_control_root);
        playIcon = (XZenithView) findViewById(R.id.zenith_fragment_explain_play_tab_control_view);
        playButton = (XZenithButton) findViewById(R.id.zenith_view_half_screen_video_control_btn);
        progressBar = (XZenithSeekBar) findViewById(R.id.zenith_view_half_screen_video_control_progress_bar);
        timeText = (XZenithTextView) findViewById(R.id.zenith_view_half_screen_video_control_time_tv);
        setOnFocusChangeListener(this);
        setOnTouchListener(this);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (clipRect == null) {
            clipRect = new RectF();
        }
        clipRect.left = 0;
        clipRect.right = getWidth();
        clipRect.top = 0;
        clipRect.bottom = getHeight();
        Path path = new Path();
        canvas.setDrawFilter(drawFilter);
        path.addRoundRect(clipRect, ResourceUtils.dpToPx(13), ResourceUtils.dpToPx(13), Path.Direction.CCW);
        // INTERSECT keeps any clip already on the canvas, so children draw only where both clips
        // overlap.
        canvas.clipPath(path, Region.Op.INTERSECT);

        super.dispatchDraw(canvas);
    }


    @Override
    protected int getFullscreenLayoutId() {
        return 0;
    }

    @Override
    protected void onPlayProgress(int position) {
        prepared = true;
        if (player != null && listener != null) {
            // Example: after playing to 90000 and seeking back to 30000, onSeek keeps receiving
            // 90000 until playback passes that point.
            lastProgress = Math.max(lastProgress, player.getCurrentPosition());
            listener.onSeek(lastProgress);
        }
        // Both values are narrowed to int for the SeekBar; they are -1 while there is no player.
        int max = (int) getDuration();
        int progress = (int) getCurrentPosition();
        if (progressBar != null) {
            // Because max is compared on every tick, a duration that changes during playback is
            // still picked up.
            if (progressBar.getMax() != max) {
                progressBar.setMax(max);
            }
            progressBar.setProgress(progress);
        }
        if (timeText != null) {
            // The position is divided by 1000 before formatting, e.g. 125000 becomes 125.
            timeText.setText(DateUtils.formatDuration(progress / 1000));
        }
    }


    /**
     * 当前视频是否在播放
     *
     * @return true 在播放，false 不在播放
     */
    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * @return 当前视频播放的位置
     */
    public long getCurrentPosition() {
        // Returns -1 rather than throwing when there is no player.
        return player == null ? -1 : player.getCurrentPosition();
    }

    /**
     * @return 当前视频总时长
     */
    @Override
    public long getDuration() {
        return player == null ? -1 : player.getDuration();
    }

    @Override
    public void release() {
        super.release();
        // player type 996 needs its own release
        if (player != null && player.getPlayerType() == 996) {
            player.release();
        }
    }

    @Override
    public void onPlayerStatusChanged(int status) {
        super.onPlayerStatusChanged(status);
        // Each listed code fires one listener method when a listener is set; unlisted codes get
        // only the base handling.
        switch (status) {
            case 12289:
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            case 28672:
                if (listener != null) {
                    listener.onCompletion();
                }
                break;
            case 20482:
                if (listener != null) {
                    listener.onSeekShow();
                }
                break;
            case 32768:
                if (listener != null) {
                    listener.onLoading();
                }
                break;
        }
    }

    /**
     * In state 12288 this shows the play icon, pauses and reveals the controls. In state 16384 it
     * shows the pause icon and calls play with the current data source. Any other state does
     * nothing.
     */
    private void updatePlayPauseState() {
        if (isPlayerState(12288)) {
            ResourceUtils.setBackground(playIcon, ResourceUtils.getDrawable(R.drawable.icon_play));
            pause();
            controlRoot.setVisibility(View.VISIBLE);

        } else if (isPlayerState(16384)) {
            ResourceUtils.setBackground(playIcon, ResourceUtils.getDrawable(R.drawable.icon_pause));
            play(getVideoUrl());
        }
    }

    /**
     * 播放暂停切换
     */
    public void togglePlayPause() {
        updatePlayPauseState();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes are ignored while max is 0 or less. User drags seek at once and resume playback
        // if it is stopped, while programmatic setProgress calls only refresh the label.
        if (seekBar != null && seekBar.getMax() > 0) {
            timeText.setText(DateUtils.formatDuration(progress / 1000));
            if (fromUser) {
                seekTo(progress);
                if (!isPlaying()) {
                    play(getVideoUrl());
                }
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Walks every ancestor, so no enclosing scrollable parent takes over the drag while the
        // bar is being tracked.
        ViewParent parent = progressBar.getParent();
        while (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            parent = parent.getParent();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar pUCPauseParamsSeekBar) {
        int progress2 = pUCPauseParamsSeekBar.getProgress();

        // Example: with both the bar and the player at 60000, this seeks to 55000. A bar at 0
        // restarts playback, and any other value seeks straight to the bar value.
        if (progress2 == 0) {
            seekTo(0);
        } else if (progress2 == getCurrentPosition()) {
            seekTo(progress2 - 5000);
        } else {
            seekTo(progress2);
        }
    }

    public void setOnTopVideoViewListener(PlayStateListener listener) {
        // Only one listener is held: a later call replaces the earlier one, and null turns
        // callbacks off.
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The delay keeps focus changes during the first 200 ms after attachment from drawing a
        // border.
        postDelayed(() -> enableFocusHighlight(), 200);
    }

    void enableFocusHighlight() {
        focusHighlightEnabled = true;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {

        Logger2.debug(TAG, "hasFocus:" + hasFocus);
        // Before the delay runs, a focus change is only logged.
        if (!focusHighlightEnabled) {
            return;
        }
        if (isViewFocused()) {
            if (focusDrawable == null) {
                // The stroke width comes from adaptWidth(10), and the 13 dp corner radius matches
                // the clip in dispatchDraw.
                focusDrawable = DrawableFactory.createRoundRectStroke(0x808e45ff, ResourceUtils.adaptWidth(10), ResourceUtils.dpToPx(13));
            }
            // The parent must be a ViewGroup, or this cast throws ClassCastException.
            ResourceUtils.setBackground((ViewGroup) getParent(), focusDrawable);
        } else {
            if (unfocusDrawable == null) {
                unfocusDrawable = DrawableFactory.createRoundRectStroke(0x80ffffff, ResourceUtils.adaptWidth(10), ResourceUtils.dpToPx(13));
            }
            ResourceUtils.setBackground((ViewGroup) getParent(), unfocusDrawable);
        }
    }


    private boolean isViewFocused() {
        return isFocused();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Center, left, right and down are consumed on key down, so they neither reach children
        // nor move focus; down is swallowed with no action. Left and right step the bar 5000 per
        // press, and auto-repeat adds more, e.g. three repeats move it 15000 before the single
        // seek on key up.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    updatePlayPauseState();
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    seekBackward(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    seekForward(false);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key up events are not consumed in dispatchKeyEvent, so they reach this method, which
        // applies the stepped bar position once per press or hold.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                commitSeek();
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (player == null) {
            // With no player, every touch is swallowed.
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                touchLastX = x;
                scrolling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - touchDownX;
                float deltaY = y - touchDownY;
                float moveTo = x - touchLastX;
                float absDeltaX = Math.abs(deltaX);
                float absDeltaY = Math.abs(deltaY);
                // 刚开始滑动
                if (!scrolling && absDeltaX >= 80 && absDeltaY < 80) {
                    // Latched: once a drag has moved at least 80 px sideways while staying under
                    // 80 px vertically, later vertical movement does not undo it.
                    scrolling = true;
                }

                // 左右滑动调节进度
                if (scrolling && Math.abs(moveTo) > 5) {
                    long duration = getDuration();
                    // When the view is rotated 90 degrees, its height is the horizontal extent on
                    // screen, so the height is used.
                    int toWidth = getRotation() == 90F ? getHeight() : getWidth();
                    seekTarget = (int) (deltaX / toWidth * duration * 0.5
                            + (progressBar.getMax() > 0 ? getDuration() * progressBar.getProgress() / progressBar.getMax() : 0));
                    if (seekTarget > duration) {
                        seekTarget = (int) duration;
                    } else if (seekTarget < 0) {
                        seekTarget = 0;
                    }
                    // Only the sign of this event's step matters: each move of more than 5 px
                    // steps the bar by 700 in that direction, e.g. ten 6 px moves to the right add
                    // 7000.
                    updateSeekPreview(moveTo, seekTarget, (int) duration);
                    seeking = true;
                }
                touchLastX = x;
                break;
            case MotionEvent.ACTION_UP:
                if (seeking) {
                    commitSeek();
                    seeking = false;
                    scrolling = false;
                } else {
                    // A touch with no bar stepping counts as a tap and toggles play/pause.
                    updatePlayPauseState();
                }
                break;
        }

        // Always consuming the event means the framework's own click and long-click handling never
        // runs for this view.
        return true;
    }

    /**
     * 提交seek
     */
    @Override
    public void commitSeek() {
        if (player != null) {
            int progress = progressBar.getProgress();
            // A bar at 0 resets the player and prepares the same data source again on the current
            // surface. A bar at full duration seeks 5000 before the end, e.g. 300000 becomes
            // 295000.
            if (progress == 0) {
                player.reset();
                try {
                    // A setDataSource failure is only printed; setSurface and prepareAsync still
                    // run.
                    player.setDataSource(player.getDataSource());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.setSurface(getSurface());
                player.prepareAsync();
            } else if (progress == getDuration()) {
                seekInternal(progress - 5000);
            } else {
                seekInternal(progress);
            }
        }
    }

    private void updateSeekPreview(float moveTo, int newSeekPosition, int max) {
        if (moveTo > 0) {
            seekForward(true);
        } else {
            seekBackward(true);
        }
    }


    public void seekForward(boolean minSeekStep) {
        stopProgressUpdate();
        // minSeekStep picks 700 for touch drags and 5000 for D-pad presses; SeekBar clamps the
        // result to its range, so stepping past either end stops there.
        if (minSeekStep) {
            progressBar.setProgress(progressBar.getProgress() + 700);
        } else {
            progressBar.setProgress(progressBar.getProgress() + 5000);
        }

        controlRoot.setVisibility(VISIBLE);
    }

    public void seekBackward(boolean minSeekStep) {
        stopProgressUpdate();
        if (minSeekStep) {
            progressBar.setProgress(progressBar.getProgress() - 700);
        } else {
            progressBar.setProgress(progressBar.getProgress() - 5000);
        }
        controlRoot.setVisibility(VISIBLE);
    }

    public void seekInternal(long progress2) {
        // Nothing happens before the first progress tick. When the PlayerConfig width equals 996,
        // targets at or beyond the player's duration are dropped.
        if (prepared && (PlayerConfig.getInstance().getWidth() != 996 || progress2 < player.getDuration())) {//当播放器真实时长才做判断大于
            if (player != null) {
                player.seekTo(progress2);
            }
        }
    }


    /**
     * Applies commitSeek's three cases to the given value rather than the bar, then schedules
     * hideControls 2000 ms later on the bar's handler.
     */
    public void seekTo(long progress2) {
        LogUtil.e(TAG, "seekTo" + progressBar.getProgress());

        if (player != null) {
            if (progress2 == 0) {
                player.reset();
                try {
                    player.setDataSource(player.getDataSource());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                player.setSurface(getSurface());
                player.prepareAsync();
            } else if (progress2 == getDuration()) {
                seekInternal(progress2 - 5000);
            } else {
                seekInternal(progress2);
            }

            // Each call posts another delayed hide, and earlier posts are not cancelled.
            progressBar.postDelayed(() -> hideControls(), 2000);
        }
    }

    void hideControls() {
        // The controls stay visible in states 12288 and 16384, the two states updatePlayPauseState
        // acts on.
        if (!isPlayerState(12288) && !isPlayerState(16384)) {
            controlRoot.setVisibility(GONE);
        }
    }

    public boolean isPaused() {
        return player != null && player.getPlayerState() == 16384;
    }

    public String getVideoUrl() {
        return player == null ? "" : player.getDataSource();
    }

    @Override
    protected int getNormalLayoutId() {
        return R.layout.zenith_view_half_screen_video;
    }

    @Override
    protected void onNormalStart() {
        // Starting normal playback hides the controls; onNormalStop shows them again.
        controlRoot.setVisibility(GONE);

    }

    @Override
    protected void onFullscreenStart() {
    }

    @Override
    protected void onNormalStop() {
        controlRoot.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onFullscreenStop() {
    }

    @Override
    protected void onNormalResume() {
    }

    @Override
    protected void onFullscreenResume() {
    }

    @Override
    protected void onNormalComplete() {
    }

    @Override
    protected void onFullscreenComplete() {
    }

    @Override
    protected void onNormalBuffering() {
    }

    @Override
    protected void onFullscreenBuffering() {
    }

    @Override
    protected void onNormalError() {
    }

    @Override
    protected void onFullscreenError() {
    }


    /**
     * Fired from onPlayerStatusChanged and onPlayProgress; onSeek carries the furthest position
     * reached, not the current one.
     */
    public interface PlayStateListener {
        void onPlaying();

        void onSeek(long progress);

        void onSeekShow();

        void onCompletion();

        void onLoading();
    }
}
