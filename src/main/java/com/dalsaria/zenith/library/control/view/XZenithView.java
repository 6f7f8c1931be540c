/*
 * Palaemon view that handles its own key events. init builds a NavigationSound and registers this
 * view as its Palaemon key listener. onPalaemonKey then plays a sound for arrow and select keys
 * and passes every event on to an optional KeyEventListener. Each constructor calls init, so this
 * setup is in place before any key arrives.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.listener.OnPalaemonKeyListener;
import com.dalsaria.palaemon.view.PalaemonView;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.key.KeyEventListener;
import com.dalsaria.zenith.library.control.sound.NavigationSound;

/**
 * 根据遥控器按键事件播放音效
 */
public class XZenithView extends PalaemonView implements OnPalaemonKeyListener {

    private KeyEventListener zenithKeyListener;
    private NavigationSound soundPlayer;

    @Override
    public void setOnKeyListener(OnKeyListener l) {
        super.setOnKeyListener(l);
    }

    public XZenithView(Context context) {
        super(context);
        init();
    }

    public XZenithView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XZenithView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Stores the listener that receives every event after the sound is played; while it is null,
     * onPalaemonKey returns false.
     */
    public void setZenithKeyListener(KeyEventListener zenithKeyListener) {
        this.zenithKeyListener = zenithKeyListener;
    }

    public void setBackDrawable(Drawable backgroundDrawable) {
        // setBackground exists only from API 16, so older devices fall back to the older
        // setBackgroundDrawable call.
        if (Build.VERSION.SDK_INT < 16) {
            setBackgroundDrawable(backgroundDrawable);
        } else {
            setBackground(backgroundDrawable);
        }
    }

    private void init() {
        // 初始化音效原件
        soundPlayer = new NavigationSound(getContext(), R.raw.direction, R.raw.click);
        setOnPalaemonKeyListener(this);
    }


    @Override
    public boolean onPalaemonKey(View v, int keyCode, KeyEvent event) {
        // Sounds play only on ACTION_DOWN, so a key press plays once and the matching ACTION_UP
        // stays silent; other key codes play nothing.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (soundPlayer != null) {soundPlayer.moveLeft();}
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (soundPlayer != null) {soundPlayer.moveRight();}
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (soundPlayer != null) {soundPlayer.moveUp();}
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (soundPlayer != null) {soundPlayer.moveDown();}
                    break;
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (soundPlayer != null) {soundPlayer.select();}
                    break;
            }
        }
        // Runs for every action and key code, including ones that played no sound; with no
        // listener set, the event is reported as not handled.
        return zenithKeyListener != null && zenithKeyListener.onKey(v, keyCode, event);
    }
}
