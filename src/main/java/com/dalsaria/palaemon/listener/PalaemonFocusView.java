package com.dalsaria.palaemon.listener;

import android.view.View;

import com.dalsaria.palaemon.focus.Focusable;
import com.dalsaria.palaemon.model.FocusBackground;

/**
 * The focus API of a palaemon view: its D-pad neighbours (by id or view), listeners, and the
 * ratio and background of its focus frame.
 */
public interface PalaemonFocusView extends Focusable {

    void requestViewFocus();

    boolean moveFocusLeft();

    boolean moveFocusUp();

    boolean moveFocusRight();

    boolean moveFocusDown();

    void setFocusLeftId(int resourceId);

    void setFocusLeftView(View focusLeftView);

    void setFocusRightId(int resourceId);

    void setFocusRightView(View focusRightView);

    void setFocusUpId(int resourceId);

    void setFocusUpView(View focusUpView);

    void setFocusDownId(int resourceId);

    void setFocusDownView(View focusDownView);

    void setOnPalaemonFocusListener(OnPalaemonFocusListener focusListener);

    void setOnPalaemonKeyListener(OnPalaemonKeyListener keyListener);

    void setOnFocusRatio(float focusRatio);

    void setOnFocusBgRes(FocusBackground onFocusBgRes);
}
