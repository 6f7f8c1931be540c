/*
 * RecyclerView that feeds queued items into its list a few at a time and smooth-scrolls to the
 * newest one, spreading a batch over a chosen duration. addItems fills pendingQueue and computes
 * the batch size and step delay. startAutoScroll then posts ScrollTask. On each run the task moves
 * items from the queue into the shared items list, trims the oldest rows past 50 and notifies the
 * adapter, and it reposts itself until the queue is empty. addItem instead stops the chain, shows
 * one item at once and restarts the chain a second later. With auto scroll disabled, both methods
 * change the list directly.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.xlog.Logger2;
import com.dalsaria.zenith.library.provider.util.collection.CollectionUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

import io.reactivex.disposables.Disposable;

/**
 * 自动向上慢速滚动的View
 *
 * @param <T> 数据类型
 */
public abstract class ZenithAutoScrollRecyclerView<T> extends ZenithSpacingRecyclerView {
    public static final String TAG = ZenithAutoScrollRecyclerView.class.getSimpleName();
    private static final int TRIM_COUNT = 30;
    /**
     * Created once in init and reused; removeCallbacks(scrollTask) relies on it being the same
     * instance that was posted.
     */
    private ScrollTask<T> scrollTask;
    /**
     * Items waiting to be shown; ScrollTask drains it and addItems appends to it, so leftovers
     * from an earlier batch count toward the next batch size.
     */
    private Queue<T> pendingQueue;
    /**
     * Rows currently shown; the same list object is handed to listAdapter and to ScrollTask, which
     * adds and removes rows in place.
     */
    private List<T> items;
    private Handler handler;
    private AutoScrollListener autoScrollListener;
    private com.wangjie.seizerecyclerview.a_2 adapter;
    protected LinearLayoutManager layoutManager;
    /**
     * Pause between ScrollTask runs; addItems resets it to 800 and lengthens it when there are
     * fewer items than steps.
     */
    private long stepDelayMillis = 800;

    public Disposable disposable;

    private com.wangjie.seizerecyclerview.a.c<T> listAdapter;

    public interface AutoScrollListener {
        void onAutoScroll();
    }

    public void setOnAutoScrollListener(AutoScrollListener autoScrollListener) {
        this.autoScrollListener = autoScrollListener;
    }

    public ZenithAutoScrollRecyclerView(Context context) {
        super(context);
        init();
    }

    public ZenithAutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithAutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Order matters: setAdapter must run before createScrollTask, because the task captures
     * getAdapter() when it is created and returns early whenever that adapter is null.
     */
    protected void init() {
        handler = new Handler();
        items = new ArrayList<>();
        pendingQueue = new LinkedList<>();
        setFocusable(false);
        setItemAnimator(null);
        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);
        adapter = new com.wangjie.seizerecyclerview.a_2();
        listAdapter = createAdapter();
        listAdapter.b(items);
        adapter.a(new com.wangjie.seizerecyclerview.f[]{listAdapter});
        setAdapter(adapter);
        createScrollTask();
        layoutManager.setStackFromEnd(true);
    }

    private void createScrollTask() {
        // The task keeps only weak references to the adapter and this view, so a posted task does
        // not by itself keep them reachable.
        scrollTask = new ScrollTask<>(pendingQueue, new WeakReference<RecyclerView.Adapter>(getAdapter()), handler, items, new WeakReference<RecyclerView>(this));
    }

    class ScrollRange {
        private int start;
        private int count;
        private int end;

        public ScrollRange(int start, int count, int end) {
            this.start = start;
            this.count = count;
            this.end = end;
        }
    }

    /**
     * One step of the feed. The handler runs it, it moves up to itemsPerStep items, and it posts
     * itself again after delayMillis while the view is still reachable.
     */
    private static class ScrollTask<T> implements Runnable {
        private Queue<T> queue;
        private WeakReference<RecyclerView.Adapter> adapterRef;
        private WeakReference<RecyclerView> recyclerRef;
        private Handler handler;
        private List<T> items;
        private long delayMillis;
        private long itemsPerStep = 1;

        ScrollTask(Queue<T> queue, WeakReference<RecyclerView.Adapter> adapterRef, Handler handler, List<T> items, WeakReference<RecyclerView> recyclerRef) {
            this.queue = queue;
            this.adapterRef = adapterRef;
            this.handler = handler;
            this.items = items;
            this.recyclerRef = recyclerRef;
        }


        void setItemsPerStep(long itemsPerStep) {
            this.itemsPerStep = itemsPerStep;
        }


        void setDelayMillis(long delayMillis) {
            this.delayMillis = delayMillis;
        }

        @Override
        public void run() {
            RecyclerView.Adapter adapter = adapterRef.get();
            if (adapter == null) {
                return;
            }

            int size = queue.size();

            // An empty queue ends the chain: the task returns without reposting, so feeding again
            // needs another startAutoScroll.
            if (size > 0) {

                Logger2.debug(TAG, "startAutoScroll:" + itemsPerStep + ":" + delayMillis);

                List<T> temp = new ArrayList<>();
                for (int i = 0; i < itemsPerStep; i++) {
                    T poll = queue.poll();
                    // poll returns null once the queue is empty, so the last step may take fewer
                    // items; with 3 queued and itemsPerStep 5, temp gets 3.
                    if (poll == null) {
                        break;
                    }
                    temp.add(poll);
                }

                int oldSize = items.size();
                int count = temp.size();
                items.addAll(temp);
                int index = -1;
                // Example: 45 rows plus 10 new gives 55, so rows 0 to 29 go and oldSize becomes
                // 15. At most oldSize rows go, so rows added in this step are never removed.
                if (items.size() > 50) {
                    int trim = Math.min(TRIM_COUNT, oldSize);
                    for (int i = 0; i < trim; i++) {
                        items.remove(0);
                    }
                    index = trim;
                    oldSize = oldSize - trim;
                }

                // oldSize was already reduced by the removed count, so the range passed next counts
                // positions after the trim.
                if (index > 0) {
                    adapter.notifyItemRangeRemoved(0, index);
                }
                adapter.notifyItemRangeInserted(oldSize, count);
                RecyclerView view = recyclerRef.get();
                if (view != null) {
                    // Scrolls to the newest row and schedules the next step; once the view has
                    // been collected, no further step is posted.
                    view.smoothScrollToPosition(items.size() - 1);
                    handler.postDelayed(this, delayMillis);
                }
            }
        }
    }

    private Runnable startRunnable;
    public Runnable pendingRunnable;

    /**
     * Cancels the subscription and everything pending on this view's handler, including a scroll
     * step and a delayed restart; pendingQueue keeps its items.
     */
    private void stopAutoScroll() {
        disposeSubscription();
        handler.removeCallbacks(scrollTask);
        handler.removeCallbacks(pendingRunnable);
        handler.removeCallbacks(startRunnable);
        handler.removeCallbacksAndMessages(null);
    }


    /**
     * Shows one item at once: stops the feed, appends the item and jumps to it without smooth
     * scrolling, then resumes the feed after 1000 ms through AutoScrollStarter.
     */
    private void scrollToNewItem(T item) {
        stopAutoScroll();
        items.add(item);
        int index = items.size() - 1;
        getAdapter().notifyItemInserted(index);
        layoutManager.scrollToPositionWithOffset(index, 0);

        startRunnable = AutoScrollStarter.create(this);
        handler.postDelayed(startRunnable, 1000);
    }

    /**
     * 继续滚动
     */
    public void startAutoScroll() {
        // Removing any posted step first keeps a single chain running when this is called while a
        // step is still pending.
        handler.removeCallbacks(scrollTask);
        scrollTask.setDelayMillis(stepDelayMillis);
        scrollTask.setItemsPerStep(itemsPerStep);
        handler.post(scrollTask);
    }

    private long durationMillis;
    private long itemsPerStep;
    private T pendingItem;
    private boolean autoScrollDisabled;

    /**
     * 加入数据
     *
     * @param items          数据
     * @param durationMillis 执行时间
     */
    public void addItems(List<T> items, long durationMillis) {
        if (!CollectionUtils.isEmpty(items)) {
            if (durationMillis <= 0) {
                durationMillis = 6 * 1000;
            }

            // Disabled mode replaces the shown rows with the new list and refreshes at once,
            // leaving the queue and any running feed untouched.
            if (autoScrollDisabled) {
                this.items.clear();
                this.items.addAll(items);
                listAdapter.notifyDataSetChanged();
                return;
            }
            this.durationMillis = durationMillis;
            pendingQueue.addAll(items);
            stepDelayMillis = 800;
            // With the 6000 ms default, 6000 / 800 gives 7 steps; 20 queued items give 20 / 7 = 2
            // per step, so about 10 steps of 800 ms.
            long step = durationMillis / stepDelayMillis;
            if (step == 0) {
                step = 1;
            }
            itemsPerStep = pendingQueue.size() / step;
            // Fewer items than steps means one item per step, with the delay stretched to fill the
            // duration; 5 items over 6000 ms give 1200 ms each.
            if (itemsPerStep <= 0) {
                itemsPerStep = 1;
                stepDelayMillis = durationMillis / pendingQueue.size();
            }
            startAutoScroll();
        }
    }


    /**
     * 加入单个数据
     *
     * @param item 数据
     */
    public void addItem(T item) {
        if (autoScrollDisabled) {
            items.add(item);
            listAdapter.notifyDataSetChanged();
            return;
        }
        scrollToNewItem(item);
    }

    /**
     * 设置是否禁用自动滚动
     *
     * @param disabled 是否禁用
     */
    public void setAutoScrollDisable(boolean disabled) {
        autoScrollDisabled = disabled;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the subscription and all pending handler work, so no step runs against a
        // detached view; re-attaching does not restart the feed.
        super.onDetachedFromWindow();
        disposeSubscription();
        handler.removeCallbacks(scrollTask);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void disposeSubscription() {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    /**
     * 创建adapter
     *
     * @return Adapter
     */
    protected abstract com.wangjie.seizerecyclerview.a.c<T> createAdapter();
}
