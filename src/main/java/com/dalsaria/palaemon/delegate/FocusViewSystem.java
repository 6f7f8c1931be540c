/*
 * Adds D-pad focus routing to one Android view. The constructor installs a key listener that drops
 * key-down events arriving too soon after the last accepted one. Each arrow key goes to the
 * optional key listener first, then to a move method, which focuses a neighbour looked up by id in
 * the window's decor view or else a neighbour view set directly. Focus changes go to the optional
 * focus listener. Neighbour ids and the focus ratio come from XML through loadAttributes or from
 * setters; the ratio and background are only stored and returned.
 */
package com.dalsaria.palaemon.delegate;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.R;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.listener.OnPalaemonFocusListener;
import com.dalsaria.palaemon.listener.OnPalaemonKeyListener;
import com.dalsaria.palaemon.listener.PalaemonFocusView;

public class FocusViewSystem implements PalaemonFocusView {
    /**
     * Fallback neighbour views, used only when the matching id lookup does not find a view.
     */
    private View leftView;
    private View upView;
    private View rightView;
    private View downView;
    /**
     * 设置焦点框动画的背景
     */
    private FocusBackground focusBgRes;
    /**
     * 焦点倍率
     */
    private float focusRatio = 1.0f;
    /**
     * leftId:向左查找的Id
     */
    private int leftId = -1, upId = -1, rightId = -1, downId = -1;
    /**
     * 当前控件对象
     */
    private View view, rootView;
    /**
     * Optional; when set, it sees every key-down that passes the throttle before any focus move.
     */
    private OnPalaemonKeyListener keyListener;
    private OnPalaemonFocusListener focusListener;

    /**
     * Minimum milliseconds between accepted key-downs. It defaults to 0, so nothing is throttled
     * until setKeyInterval is called.
     */
    private int keyInterval;
    /**
     * Time of the last accepted key-down; swallowed presses do not update it, so the window always
     * counts from an accepted press.
     */
    private long lastKeyTime;

    public FocusViewSystem(View v) {
        view = v;

        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean val = false;
                Log.d("PalaemonFocusViewSystem", "keyEvent.getKeyCode():" + v + ":" + event.getKeyCode() + ":" + event.getAction());
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    long currentTime = System.currentTimeMillis();
                    // With keyInterval 300 and presses at 1000, 1200 and 1350 ms, the first is
                    // handled, the second is swallowed (200 < 300), and the third is handled (350
                    // ≥ 300). Swallowed presses return true, so the system does not move focus for
                    // them either.
                    if ((currentTime - lastKeyTime) < keyInterval) {
                        val = true;
                    } else {
                        lastKeyTime = currentTime;
                        switch (event.getKeyCode()) {
                            case KeyEvent.KEYCODE_DPAD_LEFT:
                                // If the listener returns true, short-circuiting skips
                                // moveFocusLeft. The event is reported as unconsumed only when the
                                // listener declines and no neighbour was found.
                                if ((keyListener == null || !keyListener.onPalaemonKey(v, KeyEvent.KEYCODE_DPAD_LEFT, event))
                                        && !moveFocusLeft()) {
                                    val = false;
                                } else {
                                    val = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_RIGHT:
                                if ((keyListener == null || !keyListener.onPalaemonKey(v, KeyEvent.KEYCODE_DPAD_RIGHT, event))
                                        && !moveFocusRight()) {
                                    val = false;
                                } else {
                                    val = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_UP:
                                if ((keyListener == null || !keyListener.onPalaemonKey(v, KeyEvent.KEYCODE_DPAD_UP, event))
                                        && !moveFocusUp()) {
                                    val = false;
                                } else {
                                    val = true;
                                }
                                break;
                            case KeyEvent.KEYCODE_DPAD_DOWN:
                                if ((keyListener == null || !keyListener.onPalaemonKey(v, KeyEvent.KEYCODE_DPAD_DOWN, event))
                                        && !moveFocusDown()) {
                                    val = false;
                                } else {
                                    val = true;
                                }
                                break;
                            default:
                                // Non-arrow keys go only to the listener; without one, val stays
                                // false and the system handles the key.
                                if (keyListener == null) {
                                } else {
                                    val = keyListener.onPalaemonKey(v, event.getKeyCode(), event);
                                }
                                break;
                        }
                    }
                }
                // Key-up and other actions always return false.
                return val;
            }
        });

        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (focusListener != null) {
                    focusListener.onPalaemonFocusChange(v, hasFocus);
                }
            }
        });

        // rootView is resolved once here. If the context chain holds no Activity, it stays null
        // and the move methods can use only the directly set neighbour views.
        Activity activity = findActivity(view);
        if (activity instanceof Activity) {
            rootView = activity.getWindow().getDecorView();
        }
    }

    /** A focus helper for v that reads v's pal_focus_* attributes. */
    public FocusViewSystem(View v, AttributeSet attrs) {
        this(v);
        loadAttributes(v.getContext(), attrs);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        // Each read below defaults to the current field value, so an attribute missing from XML
        // keeps the earlier value.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PalaemonView);

        try {
            leftId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_left_id, leftId);
            rightId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_right_id, rightId);
            upId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_up_id, upId);
            downId = ta.getResourceId(R.styleable.PalaemonView_pal_focus_down_id, downId);
            focusRatio = ta.getFloat(R.styleable.PalaemonView_pal_focus_ratio, focusRatio);
            // When both ratio attributes are present, pal_focus_dimen_ratio wins because it is
            // read last.
            focusRatio = ta.getFloat(R.styleable.PalaemonView_pal_focus_dimen_ratio, focusRatio);
        } finally {
            // Recycled in finally so the TypedArray is released even if a read throws.
            ta.recycle();
        }
    }

    public void setKeyInterval(int keyInterval) {
        this.keyInterval = keyInterval;
    }

    @Override
    public void requestViewFocus() {
        // Ancestors are unblocked and the view is made focusable before requestFocus, because
        // either condition can make the request fail.
        View view = this.view;
        if (view != null) {
            updateDescendantFocusability(view);
            view.setFocusable(true);
            view.requestFocus();
        }
    }

    /**
     * 向左移动焦点(优先按指定的 id 查找,其次使用指定的 view)
     */
    @Override
    public boolean moveFocusLeft() {
        // Returns true whenever a focus request was issued, even if the target then refuses focus.
        // It returns false only when neither the id nor the view neighbour is available.
        boolean flag = true;
        logFocusAction("left", leftView, leftId, rootView != null ? rootView.findViewById(leftId) : null);
        // The id route needs rootView, an id other than -1, and a match in the window hierarchy.
        // Otherwise control falls through to leftView.
        if (view != null && rootView != null && leftId != -1 && rootView.findViewById(leftId) != null) {
            View _currentView = rootView.findViewById(leftId);
            // The target is made focusable and its blocking ancestors are opened before requesting
            // focus, so a target that is not yet focusable can still take it.
            _currentView.setFocusable(true);

            updateDescendantFocusability(_currentView);
            _currentView.requestFocus(View.FOCUS_LEFT);
        } else {
            if (view != null && leftView != null) {
                leftView.setFocusable(true);
                updateDescendantFocusability(leftView);
                leftView.requestFocus(View.FOCUS_LEFT);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 向上移动焦点(优先按指定的 id 查找,其次使用指定的 view)
     */
    @Override
    public boolean moveFocusUp() {
        // Same order as moveFocusLeft: the up id first, then upView, and false when neither
        // applies.
        boolean flag = true;
        logFocusAction("up", upView, upId, rootView != null ? rootView.findViewById(upId) : null);
        if (view != null && rootView != null && upId != -1 && rootView.findViewById(upId) != null) {
            View _currentView = rootView.findViewById(upId);
            _currentView.setFocusable(true);

            updateDescendantFocusability(_currentView);
            _currentView.requestFocus(View.FOCUS_UP);
        } else {
            if (view != null && upView != null) {
                upView.setFocusable(true);
                updateDescendantFocusability(upView);
                upView.requestFocus(View.FOCUS_UP);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 向右移动焦点(优先按指定的 id 查找,其次使用指定的 view)
     */
    @Override
    public boolean moveFocusRight() {
        // Same order as moveFocusLeft: the right id first, then rightView, and false when neither
        // applies.
        boolean flag = true;
        logFocusAction("right", rightView, rightId, rootView != null ? rootView.findViewById(rightId) : null);
        if (view != null && rootView != null && rightId != -1 && rootView.findViewById(rightId) != null) {
            View _currentView = rootView.findViewById(rightId);
            _currentView.setFocusable(true);

            updateDescendantFocusability(_currentView);
            _currentView.requestFocus(View.FOCUS_RIGHT);
        } else {
            if (view != null && rightView != null) {
                rightView.setFocusable(true);
                updateDescendantFocusability(rightView);
                rightView.requestFocus(View.FOCUS_RIGHT);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 向下移动焦点(优先按指定的 id 查找,其次使用指定的 view)
     */
    @Override
    public boolean moveFocusDown() {
        // Same fallback as the other directions, but the id check below compares downId with 0
        // rather than -1.
        boolean flag = true;
        logFocusAction("down", downView, downId, rootView != null ? rootView.findViewById(downId) : null);
        if (view != null && rootView != null && downId != 0 && rootView.findViewById(downId) != null) { //找到了从id
            View _currentView = rootView.findViewById(downId);
            _currentView.setFocusable(true);

            updateDescendantFocusability(_currentView);
            _currentView.requestFocus(View.FOCUS_DOWN);
        } else {
            if (view != null && downView != null) {
                downView.setFocusable(true);
                updateDescendantFocusability(downView);
                downView.requestFocus(View.FOCUS_DOWN);
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * 设置移动焦点
     */
    @Override
    public void setFocusLeftId(int resourceId) {
        // Stored only when a target view exists. An id set here takes priority over a view set
        // with setFocusLeftView whenever the id resolves in rootView.
        if (view != null) {
            this.leftId = resourceId;
        }
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        if (view != null) {
            this.leftView = focusLeftView;
        }
    }

    @Override
    public void setFocusRightId(int resourceId) {
        if (view != null) {
            this.rightId = resourceId;
        }
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        if (view != null) {
            this.rightView = focusRightView;

        }
    }

    @Override
    public void setFocusUpId(int resourceId) {
        if (view != null) {
            this.upId = resourceId;
        }
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        if (view != null) {
            this.upView = focusUpView;
        }
    }

    @Override
    public void setFocusDownId(int resourceId) {
        if (view != null) {
            this.downId = resourceId;
        }
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        if (view != null) {
            this.downView = focusDownView;
        }
    }

    @Override
    public void setOnPalaemonFocusListener(OnPalaemonFocusListener focusListener) {
        this.focusListener = focusListener;
    }

    @Override
    public void setOnPalaemonKeyListener(OnPalaemonKeyListener pOnPalaemonKeyListener) {
        this.keyListener = pOnPalaemonKeyListener;
    }

    /**
     * 设置焦点倍率
     */
    @Override
    public void setOnFocusRatio(float focusRatio) {
        this.focusRatio = focusRatio;
    }

    @Override
    public FocusBackground getOnFocusBgRes() {
        return focusBgRes;
    }

    @Override
    public void setOnFocusBgRes(FocusBackground onFocusBgRes) {
        this.focusBgRes = onFocusBgRes;
    }

    /**
     * 获取焦点倍率
     */
    @Override
    public float getOnFocusRatio() {
        return focusRatio;
    }

    /**
     * 查找View所在的Activity
     */
    private Activity findActivity(View view) {
        // Walks base contexts through ContextWrapper layers and returns the first Activity. It
        // returns null when the chain ends in a context that is not a wrapper, such as the
        // application context.
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private void logFocusAction(String action, View _currentView, int viewId, View currentV) {
        // Dumps the view, root, fallback neighbour, id and id lookup result for one move attempt
        // under the tag palaemon_focus.
        Log.d("palaemon_focus", "" + this.getClass().getName() + "------------------\n" +
                "this: " + this + "\n" +
                "action: " + action + "\n" +
                "mView: " + view + "\n" +
                "mRootView: " + rootView + "\n" +
                "actionView: " + _currentView + "\n" +
                "actionId: " + viewId + "\n" +
                "findActionViewById: " + currentV);
    }

    /**
     * v must be non-null, because getParent is called on it unconditionally.
     */
    private void updateDescendantFocusability(View v) {
        // Climbs from v to the top of the view hierarchy, stopping at the first parent that is not
        // a View. Only groups set to FOCUS_BLOCK_DESCENDANTS become FOCUS_AFTER_DESCENDANTS;
        // groups with other settings are left as they are.
        do {
            if (v != null && v instanceof ViewGroup && ((ViewGroup) v).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                ((ViewGroup) v).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
            }
            if (v.getParent() != null && v.getParent() instanceof View) {
                v = (View) v.getParent();
            } else {
                break;
            }
        } while (true);
    }
}
