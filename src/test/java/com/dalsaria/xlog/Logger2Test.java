package com.dalsaria.xlog;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Logger2Test {

    @After
    public void tearDown() {
        Logger2.setDelegate(new DefaultLogDelegate());
        Logger2.setEnabled(false);
    }

    @Test
    public void logsReachTheDelegateOnlyWhileEnabled() {
        final List<String> logged = new ArrayList<>();
        Logger2.setDelegate(new DefaultLogDelegate() {
            @Override
            public void debug(String tag, String msg) {
                logged.add(tag + ":" + msg);
            }

            @Override
            public void error(String tag, String msg, Throwable tr) {
                logged.add(tag + ":" + msg);
            }
        });
        Logger2.setEnabled(false);
        Logger2.debug("t", "hidden");
        Logger2.error("t", new IllegalStateException("hidden"));
        Logger2.setEnabled(true);
        Logger.debug("t", "shown");
        Logger2.error("t", new IllegalStateException("boom"));
        assertEquals(2, logged.size());
        assertEquals("t:shown", logged.get(0));
        assertEquals("t:boom", logged.get(1));
    }
}
