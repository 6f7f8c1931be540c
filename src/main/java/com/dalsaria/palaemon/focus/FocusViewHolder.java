package com.dalsaria.palaemon.focus;

import android.view.View;

import com.dalsaria.palaemon.delegate.FocusViewSystem;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.OnPalaemonKeyListener;
import com.dalsaria.palaemon.listener.PalaemonFocusView;
import com.dalsaria.palaemon.model.FocusBackground;

/**
 * A palaemon widget: its focus API is handed on to its {@link FocusViewSystem}.
 */
public interface FocusViewHolder extends PalaemonFocusView {

    FocusViewSystem getFocusViewSystem();

    @Override
    default void requestViewFocus() {
        getFocusViewSystem().requestViewFocus();
    }

    @Override
    default boolean moveFocusLeft() {
        return getFocusViewSystem().moveFocusLeft();
    }

    @Override
    default boolean moveFocusUp() {
        return getFocusViewSystem().moveFocusUp();
    }

    @Override
    default boolean moveFocusRight() {
        return getFocusViewSystem().moveFocusRight();
    }

    @Override
    default boolean moveFocusDown() {
        return getFocusViewSystem().moveFocusDown();
    }

    @Override
    default void setFocusLeftId(int resourceId) {
        getFocusViewSystem().setFocusLeftId(resourceId);
    }

    @Override
    default void setFocusLeftView(View focusLeftView) {
        getFocusViewSystem().setFocusLeftView(focusLeftView);
    }

    @Override
    default void setFocusRightId(int resourceId) {
        getFocusViewSystem().setFocusRightId(resourceId);
    }

    @Override
    default void setFocusRightView(View focusRightView) {
        getFocusViewSystem().setFocusRightView(focusRightView);
    }

    @Override
    default void setFocusUpId(int resourceId) {
        getFocusViewSystem().setFocusUpId(resourceId);
    }

    @Override
    default void setFocusUpView(View focusUpView) {
        getFocusViewSystem().setFocusUpView(focusUpView);
    }

    @Override
    default void setFocusDownId(int resourceId) {
        getFocusViewSystem().setFocusDownId(resourceId);
    }

    @Override
    default void setFocusDownView(View focusDownView) {
        getFocusViewSystem().setFocusDownView(focusDownView);
    }

    @Override
    default void setOnPalaemonFocusListener(OnPalaemonFocusListener focusListener) {
        getFocusViewSystem().setOnPalaemonFocusListener(focusListener);
    }

    @Override
    default void setOnPalaemonKeyListener(OnPalaemonKeyListener keyListener) {
        getFocusViewSystem().setOnPalaemonKeyListener(keyListener);
    }

    /** Another name of setOnPalaemonKeyListener. */
    default void setPalaemonKeyListener(OnPalaemonKeyListener keyListener) {
        setOnPalaemonKeyListener(keyListener);
    }

    @Override
    default void setOnFocusRatio(float focusRatio) {
        getFocusViewSystem().setOnFocusRatio(focusRatio);
    }

    @Override
    default float getOnFocusRatio() {
        return getFocusViewSystem().getOnFocusRatio();
    }

    @Override
    default void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        getFocusViewSystem().setOnFocusBgRes(onFocusBgRes);
    }

    @Override
    default FocusBackground getOnFocusBgRes() {
        return getFocusViewSystem().getOnFocusBgRes();
    }
}
