/*
 * Button that plays navigation sounds for D-pad keys and then passes the event on to an optional
 * KeyEventListener. Every constructor registers the button as its own Palaemon key listener, so
 * key handling runs through onPalaemonKey. Sounds play only on ACTION_DOWN, while the outer
 * listener sees both down and up events and alone decides whether the event is consumed.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;

import com.dalsaria.palaemon.listener.OnPalaemonKeyListener;
import com.dalsaria.palaemon.view.PalaemonButton;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.control.key.KeyEventListener;
import com.dalsaria.zenith.library.control.sound.NavigationSound;

public class XZenithButton extends PalaemonButton implements OnPalaemonKeyListener {
    private NavigationSound navigationSound;
    private KeyEventListener keyListener;

    public XZenithButton(Context context) {
        super(context);
        initNavigation();
    }

    public XZenithButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNavigation();
    }

    public XZenithButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNavigation();
    }

    /**
     * Each button builds its own NavigationSound, but every one of them ends in the shared
     * SoundEffectPlayer singleton.
     */
    private void initNavigation() {
        navigationSound = new NavigationSound(getContext(), R.raw.direction, R.raw.click);
        setOnPalaemonKeyListener(this);
    }

    @Override
    public void setOnKeyListener(OnKeyListener kl) {
        super.setOnKeyListener(kl);
    }

    /**
     * Replaces any earlier listener; passing null makes onPalaemonKey return false, which leaves
     * the event unconsumed.
     */
    public void setZenithKeyListener(KeyEventListener kl) {
        keyListener = kl;
    }

    @Override
    public boolean onPalaemonKey(View v, int keyCode, KeyEvent event) {
        // Checking only ACTION_DOWN plays one sound per press instead of one on press and another
        // on release. A held key that repeats ACTION_DOWN plays again on each repeat.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (navigationSound != null) {
                        navigationSound.moveUp();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (navigationSound != null) {
                        navigationSound.moveDown();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (navigationSound != null) {
                        navigationSound.moveLeft();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (navigationSound != null) {
                        navigationSound.moveRight();
                    }
                    break;
                // Center and Enter both count as select. Any other key code makes no sound but is
                // still passed to the outer listener.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (navigationSound != null) {
                        navigationSound.select();
                    }
                    break;
            }
        }
        // The result comes only from the outer listener, so playing a sound never consumes a key
        // by itself.
        if (keyListener != null) {
            return keyListener.onKey(v, keyCode, event);
        } else {
            return false;
        }

    }
}
