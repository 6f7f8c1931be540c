/*
 * Feeds items into a bottom-anchored list in timed batches so new content scrolls in.
 * scheduleItems queues items in pendingItems and works out a batch size and delay from the
 * duration. startScroll posts AutoScrollTask, which on each tick moves a batch into the shared
 * items list, drops the 30 oldest once more than 50 are held, notifies the adapter, scrolls to the
 * end and reposts itself. addItem bypasses the queue, cancelling ticks and jumping to the new
 * item. With auto-scroll disabled, both methods write to items directly.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.provider.util.collection.ListUtil;
import com.wangjie.seizerecyclerview.a.c;
import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.f;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class AutoScrollRecyclerView<T> extends BaseRecyclerView {

    public static final String TAG = AutoScrollRecyclerView.class.getSimpleName();

    public void setOnAutoScrollListener(OnAutoScrollListener listener) {
        this.listener = listener;
    }

    private OnAutoScrollListener listener;

    private long interval = 800;
    private long itemsPerTick;
    private long duration;

    public io.reactivex.disposables.Disposable disposable;
    public Runnable pendingTask;

    protected LinearLayoutManager layoutManager;
    private a_2 adapter;
    private c<T> itemAdapter;
    private AutoScrollTask<T> autoScrollTask;

    /**
     * When true, scheduleItems and addItem update items directly and call notifyDataSetChanged
     * instead of animating.
     */
    private boolean autoScrollDisabled;

    private Runnable delayedRunnable;

    private List<T> items;
    private Queue<T> pendingItems;
    private Handler handler;
    private static final int TRIM_COUNT = 30;
    private T tempItem;

    public AutoScrollRecyclerView(Context context) {
        super(context);
        init();
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    protected void init() {

        // Bound to the looper of the thread that builds the view, so ticks and the delayed
        // listener call run on that thread alongside adapter updates.
        handler = new Handler();
        items = new ArrayList<>();
        pendingItems = new LinkedList<>();
        setFocusable(false);

        setItemAnimator(null);

        layoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(layoutManager);

        adapter = new a_2();
        itemAdapter = createItemAdapter();

        itemAdapter.b(items);

        adapter.a(new f[]{itemAdapter});
        setAdapter(adapter);
        // Must follow setAdapter, because the task captures getAdapter() when it is created.
        createAutoScrollTask();
        layoutManager.setStackFromEnd(true);
    }

    /**
     * Called from init inside this class's constructors, before subclass field initialisers run,
     * so implementations must not depend on subclass fields.
     */
    protected abstract c<T> createItemAdapter();

    private void createAutoScrollTask() {

        // items, pendingItems and handler are shared with the task by reference; the adapter and
        // the view are held weakly so a queued tick does not keep them alive.
        autoScrollTask = new AutoScrollTask<>(
                pendingItems,
                new WeakReference<RecyclerView.Adapter>(getAdapter()),
                handler,
                items,
                new WeakReference<>(this)
        );
    }

    private static class AutoScrollTask<T> implements Runnable {

        private Queue<T> queue;
        private WeakReference<RecyclerView.Adapter> adapterRef;
        private Handler handler;
        private long interval;
        private long itemsPerTick = 1;
        private List<T> items;
        private WeakReference<RecyclerView> recyclerRef;

        AutoScrollTask(Queue<T> queue, WeakReference<RecyclerView.Adapter> adapterRef, Handler handler, List<T> items, WeakReference<RecyclerView> recyclerRef) {

            this.queue = queue;
            this.adapterRef = adapterRef;
            this.handler = handler;
            this.items = items;
            this.recyclerRef = recyclerRef;
        }

        void setItemsPerTick(long itemsPerTick) {
            this.itemsPerTick = itemsPerTick;
        }

        void setInterval(long interval) {
            this.interval = interval;
        }

        @Override
        public void run() {

            RecyclerView.Adapter adapter = adapterRef.get();
            // An empty queue or a collected adapter ends the chain without reposting; only
            // startScroll restarts it.
            if (adapter == null || queue.size() <= 0) {
                return;
            }

            com.dalsaria.xlog.XLog.d(TAG, "startAutoScroll:" + itemsPerTick + ":" + interval);

            List<T> tempItems = new ArrayList<>();
            // Takes at most itemsPerTick items and stops early once poll returns null.
            for (int i = 0; i < itemsPerTick; i++) {
                final T item = queue.poll();
                if (item == null) {
                    break;
                } else {
                    tempItems.add(item);
                }
            }

            int itemsSize = items.size();
            int addCount = tempItems.size();
            items.addAll(tempItems);

            //超过50条时裁掉最前面的数据
            int trimCount = -1;
            // Example: 45 shown plus 8 new gives 53, so 30 are removed, trimCount = 30, addCount
            // stays 8 and itemsSize becomes 15. With 10 shown and 45 new, trimCount = 10, addCount
            // = 25 and the inserts start at 0.
            if (items.size() > 50) {
                for (int i = 0; i < TRIM_COUNT; i++) {
                    items.remove(0);
                }
                // Only items that were already shown count as removed; any new items trimmed
                // along with them are simply not reported as inserted.
                trimCount = Math.min(TRIM_COUNT, itemsSize);
                addCount = addCount - (TRIM_COUNT - trimCount);
                itemsSize = itemsSize - trimCount;
            }

            // trimCount stays -1 when nothing was trimmed, so no removal is reported; the removal
            // is reported before the insertion so that itemsSize is a post-trim position.
            if (trimCount > 0) {
                adapter.notifyItemRangeRemoved(0, trimCount);
            }
            adapter.notifyItemRangeInserted(itemsSize, addCount);

            RecyclerView recyclerView = recyclerRef.get();
            if (null != recyclerView) {
                recyclerView.smoothScrollToPosition(items.size() - 1);
                handler.postDelayed(this, interval);
            }
        }
    }

    class ItemRange {
        private int start;
        private int end;
        private int count;

        public ItemRange(int start, int end, int count) {
            this.start = start;
            this.end = end;
            this.count = count;
        }
    }

    /**
     * Ends with removeCallbacksAndMessages(null), which drops everything posted to this handler,
     * ticks included; items still in pendingItems wait until startScroll runs again.
     */
    private void cancelScroll() {
        disposeSubscription();

        handler.removeCallbacks(autoScrollTask);

        handler.removeCallbacks(pendingTask);
        handler.removeCallbacks(delayedRunnable);
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Halts batch ticks, appends the item and jumps to it without smooth scrolling, then calls the
     * listener one second later.
     */
    private void scrollToNewItem(T item) {
        cancelScroll();

        this.items.add(item);

        int pos = items.size() - 1;
        getAdapter().notifyItemInserted(pos);

        layoutManager.scrollToPositionWithOffset(pos, 0);

        // 延迟通知自动滚动监听
        delayedRunnable = () -> {
            if (listener != null) {
                listener.onAutoScroll();
            }
        };
        handler.postDelayed(delayedRunnable, 1_000);
    }

    public void startScroll() {

        // Removing first keeps a single tick chain, so repeated calls do not double the rate; the
        // current interval and batch size are copied into the task.
        handler.removeCallbacks(autoScrollTask);

        autoScrollTask.setInterval(interval);
        autoScrollTask.setItemsPerTick(itemsPerTick);
        handler.post(autoScrollTask);
    }

    /**
     * Example at 800 ms: 20 pending items over 6000 ms give cycles = 7 and itemsPerTick = 2. With
     * 3 items, itemsPerTick is 0, so the code sends one item every 6000 / 3 = 2000 ms. Durations
     * under 800 ms give cycles = 1. pendingItems.size() includes leftovers from earlier calls.
     */
    public void scheduleItems(List<T> items, long duration) {

        if (ListUtil.isEmpty(items)) {
            return;
        }

        // Zero or negative durations fall back to 6000 ms.
        if (duration <= 0) {
            duration = 6000;
        }

        if (autoScrollDisabled) {
            this.items.clear();
            this.items.addAll(items);
            itemAdapter.notifyDataSetChanged();
        } else {
            this.duration = duration;

            pendingItems.addAll(items);

            interval = 800;
            long cycles = duration / interval;
            if (cycles == 0) {
                cycles = 1;
            }

            itemsPerTick = pendingItems.size() / cycles;

            if (itemsPerTick <= 0) {
                itemsPerTick = 1;
                interval = duration / pendingItems.size();
            }

            startScroll();
        }

    }

    public void addItem(T item) {

        if (autoScrollDisabled) {
            items.add(item);
            itemAdapter.notifyDataSetChanged();
        } else {

            scrollToNewItem(item);
        }
    }

    /**
     * Read only by the next scheduleItems or addItem; a tick chain that is already running keeps
     * going.
     */
    public void setAutoScrollDisable(boolean autoScrollDisable) {
        this.autoScrollDisabled = autoScrollDisable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * Stops ticking and the delayed listener call but leaves pendingItems and items intact.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposeSubscription();
        handler.removeCallbacks(autoScrollTask);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void disposeSubscription() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Fired one second after addItem, in auto-scroll mode, jumps to a new item.
     */
    public interface OnAutoScrollListener {
        void onAutoScroll();
    }
}
