/*
 * Translates navigation callbacks into calls on the shared SoundEffectPlayer singleton. All four
 * directional moves go to its navigate hook and select goes to its select hook, so the views that
 * own one of these objects share a single sound path.
 */
package com.dalsaria.zenith.library.control.sound;

import android.content.Context;

public class NavigationSound implements NavigationListener {
    private Context context;
    private Integer directionResId;  //导航键音效资源ID
    private Integer clickResId;      //点击音效资源ID

    public NavigationSound(Context context, int directionResId, int clickResId) {
        this.context = context;
        this.directionResId = directionResId;
        this.clickResId = clickResId;
    }

    @Override
    public void moveLeft() {
        // All four directions make this same call, so they all sound the same.
        SoundEffectPlayer.getInstance().onNavigate();
    }

    @Override
    public void moveRight() {
        SoundEffectPlayer.getInstance().onNavigate();
    }

    @Override
    public void moveUp() {
        SoundEffectPlayer.getInstance().onNavigate();
    }

    @Override
    public void moveDown() {
        SoundEffectPlayer.getInstance().onNavigate();
    }

    @Override
    public void select() {
        SoundEffectPlayer.getInstance().onSelect();
    }

}
