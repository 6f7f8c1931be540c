package com.dalsaria.zenith.library.control.sound;

/**
 * The D-pad moves and the select key, as the Zenith views report them for their sound cues.
 */
public interface NavigationListener {
    void moveLeft();

    void moveRight();

    void moveUp();

    void moveDown();

    void select();
}
