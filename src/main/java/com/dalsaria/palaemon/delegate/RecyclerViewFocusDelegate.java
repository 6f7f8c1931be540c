/*
 * Extends the base focus delegate for a RecyclerView so that D-pad moves are handled here only at
 * the list's edges. The constructor fixes the layout type: grid for VerticalSpaceGrid, list for
 * HorizontalSpaceGrid. For any other RecyclerView, the left and up handlers return false, and so
 * do right and down once an adapter is set. At an edge, each handler offers the key to the
 * optional FocusHandler first and falls back to the superclass handler if it declines. The
 * position, column and count fields are recomputed on each call and hold only the latest values.
 */
package com.dalsaria.palaemon.delegate;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.palaemon.listener.RecyclerViewFocusable;
import com.dalsaria.palaemon.layout.HorizontalSpaceGrid;
import com.dalsaria.palaemon.layout.VerticalSpaceGrid;

public class RecyclerViewFocusDelegate extends PalaemonFocusDelegate implements RecyclerViewFocusable {
    private RecyclerView recyclerView;
    private FocusHandler focusHandler;
    private final int gridType = 0;
    private final int listType = 1;
    /**
     * Stays -1 when the target is neither grid class, so no switch case matches.
     */
    private int layoutType = -1;
    private int selectedPosition;
    private int numColumns;
    private int itemCount;

    public RecyclerViewFocusDelegate(RecyclerView target) {
        super(target);
        if (target instanceof VerticalSpaceGrid) {
            layoutType = gridType;
        } else if (target instanceof HorizontalSpaceGrid) {
            layoutType = listType;
        }
        recyclerView = target;
    }

    @Override
    public boolean handleLeft() {
        boolean flag = false;
        switch (layoutType) {
            case gridType:
                selectedPosition = ((VerticalSpaceGrid) recyclerView).getSelectedPosition();
                numColumns = ((VerticalSpaceGrid) recyclerView).getNumColumns();
                // In the grid, left is handled here only from the leftmost column. With 4 columns,
                // that means positions 0, 4 and 8. numColumns must be positive, or the modulo
                // throws ArithmeticException.
                if ((selectedPosition % numColumns) == 0) {
                    flag = (focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_LEFT)) || super.handleLeft();
                }
                break;
            case listType:
                selectedPosition = ((HorizontalSpaceGrid) recyclerView).getSelectedPosition();
                // In the list, left is handled here only at position 0. Inside the list, the
                // result is false.
                if (selectedPosition == 0 && ((focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_LEFT)) || super.handleLeft())) {
                    flag = true;
                }
                break;
        }
        return flag;
    }

    @Override
    public boolean handleUp() {
        boolean flag = false;
        switch (layoutType) {
            case gridType:
                selectedPosition = ((VerticalSpaceGrid) recyclerView).getSelectedPosition();
                numColumns = ((VerticalSpaceGrid) recyclerView).getNumColumns();
                // In the grid, up is handled here only from the first row, so positions below
                // numColumns.
                if (selectedPosition < numColumns) {
                    flag = (focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_UP)) || super.handleUp();
                }
                break;
            case listType:
                // The list is treated as always being at its top and bottom edge, so every up or
                // down press goes to the handler or the superclass.
                if ((focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_UP)) || super.handleUp()) {
                    flag = true;
                }
                break;
        }
        return flag;
    }

    @Override
    public boolean handleRight() {
        boolean flag = false;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Without an adapter, no item count is known, so right goes straight to the superclass and
        // the FocusHandler is not consulted.
        if (adapter == null) {
            flag = super.handleRight();
        } else {
            switch (layoutType) {
                case gridType:
                    selectedPosition = ((VerticalSpaceGrid) recyclerView).getSelectedPosition();
                    numColumns = ((VerticalSpaceGrid) recyclerView).getNumColumns();
                    // With 4 columns and 10 items, right is handled here at positions 3 and 7, the
                    // rightmost column, and at 9, the last item of the short last row.
                    if (selectedPosition % numColumns == numColumns - 1 || selectedPosition == adapter.getItemCount() - 1) {
                        flag = (focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_RIGHT)) || super.handleRight();
                    }
                    break;
                case listType:
                    selectedPosition = ((HorizontalSpaceGrid) recyclerView).getSelectedPosition();
                    if (adapter != null && selectedPosition == adapter.getItemCount() - 1) {
                        if ((focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_RIGHT)) || super.handleRight()) {
                            flag = true;
                        }
                    }
                    break;
            }
        }
        return flag;
    }

    @Override
    public boolean handleDown() {
        boolean flag = false;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            // Unlike handleRight, down with no adapter still offers the key to the FocusHandler
            // first.
            flag = (focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_DOWN)) || super.handleDown();
        } else {
            switch (layoutType) {
                case gridType:
                    selectedPosition = ((VerticalSpaceGrid) recyclerView).getSelectedPosition();
                    numColumns = ((VerticalSpaceGrid) recyclerView).getNumColumns();
                    itemCount = adapter.getItemCount();
                    // Counts rows by rounding up. With 10 items in 4 columns, lastRow is 3, and
                    // position 6 is in row 6/4+1 = 2.
                    int lastRow = itemCount % numColumns == 0 ? itemCount / numColumns : itemCount / numColumns + 1;
                    int selectedLastRow = selectedPosition / numColumns + 1;
                    //当前 不是最后一行，则由于最后一行显示了多个，却仍然选中了中间
                    if (selectedLastRow == lastRow - 1) {
                        // This covers the row just above a short last row, when the cell directly
                        // below is empty. With 10 items and 4 columns, position 6 gives 10-6 = 4 ≤
                        // 4, and 6+4 = 10 is past the end, so focus jumps to the last item, 9.
                        // Position 5 gives 5 > 4, and item 9 lies below it, so normal grid
                        // movement applies.
                        if ((itemCount - selectedPosition) <= numColumns && numColumns > 1) {
                            View v = recyclerView.getLayoutManager().findViewByPosition(itemCount - 1);
                            // The jump happens only if the last item is currently laid out.
                            // Otherwise flag stays false, and the last-row check below does not
                            // match this row.
                            if (v != null) {
                                v.setFocusable(true);

                                View view = v;
                                // Unblocks the last item's ancestors so requestFocus is not
                                // refused by a blocking parent. This is the same climb as
                                // FocusViewSystem.updateDescendantFocusability.
                                do {
                                    if (view != null && view instanceof ViewGroup && ((ViewGroup) view).getDescendantFocusability() == ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
                                        ((ViewGroup) view).setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                                    }
                                    if (view.getParent() != null && view.getParent() instanceof View) {
                                        view = (View) view.getParent();
                                    } else {
                                        break;
                                    }
                                } while (true);
                                flag = true;
                                v.requestFocus();
                                // Exits the switch, so a successful jump is never also treated as
                                // a last-row exit.
                                break;
                            }
                        }
                    }
                    // Down leaves the grid only from the last row: the handler first, then the
                    // superclass.
                    if (selectedLastRow == lastRow && ((focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_DOWN)) || super.handleDown())) {
                        flag = true;
                    }
                    break;
                case listType:
                    if ((focusHandler != null && focusHandler.handleKey(KeyEvent.KEYCODE_DPAD_DOWN)) || super.handleDown()) {
                        flag = true;
                    }
                    break;
            }
        }
        return flag;
    }

    /**
     * These overrides only pass through to the superclass.
     */
    @Override
    public void setFocusLeftId(int resourceId) {
        super.setFocusLeftId(resourceId);
    }

    @Override
    public void setFocusLeftView(View focusLeftView) {
        super.setFocusLeftView(focusLeftView);
    }

    @Override
    public void setFocusRightId(int resourceId) {
        super.setFocusRightId(resourceId);
    }

    @Override
    public void setFocusRightView(View focusRightView) {
        super.setFocusRightView(focusRightView);
    }

    @Override
    public void setFocusUpId(int resourceId) {
        super.setFocusUpId(resourceId);
    }

    @Override
    public void setFocusUpView(View focusUpView) {
        super.setFocusUpView(focusUpView);
    }

    @Override
    public void setFocusDownId(int resourceId) {
        super.setFocusDownId(resourceId);
    }

    @Override
    public void setFocusDownView(View focusDownView) {
        super.setFocusDownView(focusDownView);
    }

    @Override
    public void setOnRecyclerViewPalaomenListener(FocusHandler focusHandler) {
        setFocusHandler(focusHandler);
    }

    public void setFocusHandler(FocusHandler focusHandler) {
        this.focusHandler = focusHandler;
    }

    /**
     * Called only when the selection sits on the edge for the pressed D-pad direction. Returning
     * true stops the fallback to the superclass handler.
     */
    public interface FocusHandler {
        /**
         * 处理列表焦点变化回调
         *
         * @param keyCode
         * @return true 表示消费; false 表示不消费
         */
        boolean handleKey(int keyCode);
    }
}
