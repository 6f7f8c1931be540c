/*
 * Keeps one ordered list of weak references to BaseActivity instances, appended on register and
 * removed on unregister, so the last entry is the newest. getTop reads the last entry. getPrevious
 * and getCurrent locate an activity by identity and read it or the entry before it. Weak
 * references leave the activities free to be garbage collected.
 */
package com.dalsaria.zenith.library.application.configuration.stack;

import android.support.annotation.Nullable;

import com.dalsaria.zenith.library.provider.util.collection.CollectionSearch;
import com.dalsaria.zenith.library.ui.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 堆栈
 */

public class ActivityStack {

    private static class InstanceHolder {
        private static ActivityStack INSTANCE = new ActivityStack();
    }

    public static ActivityStack getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Entries whose activity was collected are not pruned here, so getTop and getPrevious can
     * return null for them.
     */
    private List<WeakReference<BaseActivity>> activities = new ArrayList<>();

    public void register(BaseActivity activity) {
        activities.add(new WeakReference<>(activity));
    }

    public void unregister(BaseActivity activity) {
        WeakReference<BaseActivity> found = CollectionSearch.findFirst(
            activity, activities, ActivityEqualityChecker.getInstance()
        );
        if (found != null) {
            activities.remove(found);
        }
    }

    @Nullable
    public BaseActivity getTop() {
        BaseActivity activity = null;
        if (activities.size() > 0) {
            activity = activities.get(activities.size() - 1).get();
        }
        return activity;
    }

    @Nullable
    public BaseActivity getPrevious(BaseActivity activity) {
        BaseActivity previous = null;
        // If the activity is absent, indexOf gives -1, so index is -2 and the bounds check yields
        // null. An activity at position 0 also yields null.
        int index = indexOf(activity) - 1;
        if (index >= 0 && index < activities.size()) {
            previous = activities.get(index).get();
        }
        return previous;
    }

    @Nullable
    public BaseActivity getCurrent(BaseActivity activity) {
        BaseActivity current = null;
        int index = indexOf(activity);
        if (index >= 0 && index < activities.size()) {
            current = activities.get(index).get();
        }
        return current;
    }

    private int indexOf(BaseActivity activity) {
        BaseActivity current;
        // Searches from the newest end, so the latest entry wins if the same activity was
        // registered twice.
        for (int i = activities.size() - 1; i >= 0; i--) {
            current = activities.get(i).get();
            if (current != null && current == activity) {
                return i;
            }
        }
        return -1;
    }

}
