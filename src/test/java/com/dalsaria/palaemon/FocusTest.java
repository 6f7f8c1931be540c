package com.dalsaria.palaemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dalsaria.palaemon.delegate.FocusDelegate;
import com.dalsaria.palaemon.layout.HorizontalSpaceGrid;
import com.dalsaria.palaemon.layout.PalaemonRelativeLayout;
import com.dalsaria.palaemon.model.FocusBackground;
import com.dalsaria.palaemon.view.PalaemonButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class FocusTest {

    private Activity activity;
    private PalaemonRelativeLayout root;
    private PalaemonButton left;
    private PalaemonButton right;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new PalaemonRelativeLayout(activity);
        left = button(1);
        right = button(2);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(200, 100);
        lp.addRule(RelativeLayout.RIGHT_OF, 1);
        lp.leftMargin = 300;
        root.addView(left, new RelativeLayout.LayoutParams(200, 100));
        root.addView(right, lp);
        activity.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private PalaemonButton button(int id) {
        PalaemonButton button = new PalaemonButton(activity);
        button.setId(id);
        button.setFocusable(true);
        return button;
    }

    private static KeyEvent down(int keyCode) {
        return new KeyEvent(KeyEvent.ACTION_DOWN, keyCode);
    }

    @Test
    public void dpadMovesFocusToTheNeighbourUnlessTheKeyListenerTakesTheKey() {
        left.setFocusRightView(right);
        left.requestFocus();
        assertTrue(left.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_RIGHT)));
        assertTrue(right.isFocused());

        right.setFocusLeftView(left);
        right.setOnPalaemonKeyListener((v, keyCode, event) -> true);
        right.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(right.isFocused());
    }

    @Test
    public void focusedViewIsScaledAndTheFrameMovesToIt() {
        final List<View> moved = new ArrayList<>();
        root.setOnGlobalFocusChangedListner(new FocusDelegate.FocusCallback() {
            @Override
            public void onFocusEntered(View view) {
            }

            @Override
            public void onFocusMoved(View oldView, View newView, FocusBackground background, Rect rect) {
                moved.add(newView);
                assertEquals(newView.getWidth(), rect.width(), 50);
            }

            @Override
            public void onFocusRectChanged(View view, Rect rect) {
            }
        });
        left.setOnFocusRatio(1.2f);
        right.setOnFocusRatio(1.2f);
        left.requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1.2f, left.getScaleX(), 0.01f);

        root.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_RIGHT));
        right.requestFocus();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1.0f, left.getScaleX(), 0.01f);
        assertEquals(1.2f, right.getScaleX(), 0.01f);
        assertEquals(2, moved.size());
        assertSame(right, moved.get(1));
    }

    @Test
    public void listOffersAKeyToItsHandlerOnlyAtItsEdge() {
        HorizontalSpaceGrid grid = new HorizontalSpaceGrid(activity);
        grid.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                PalaemonButton item = new PalaemonButton(activity);
                item.setFocusable(true);
                item.setLayoutParams(new RecyclerView.LayoutParams(200, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        final List<Integer> offered = new ArrayList<>();
        grid.setOnRecyclerViewPalaomenListener(keyCode -> offered.add(keyCode));
        root.addView(grid, new RelativeLayout.LayoutParams(1000, 100));
        shadowOf(Looper.getMainLooper()).idle();

        grid.getLayoutManager().findViewByPosition(1).requestFocus();
        grid.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(offered.isEmpty());

        grid.getLayoutManager().findViewByPosition(0).requestFocus();
        assertTrue(grid.dispatchKeyEvent(down(KeyEvent.KEYCODE_DPAD_LEFT)));
        assertEquals(KeyEvent.KEYCODE_DPAD_LEFT, (int) offered.get(0));
    }
}
