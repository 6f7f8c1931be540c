package com.dalsaria.palaemon;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.FrameLayout;

import com.dalsaria.palaemon.util.DensityUtils;
import com.dalsaria.palaemon.view.PalaemonTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class DensityUtilsTest {

    @Test
    public void designPixelsScaleToTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        DensityUtils.init(app);
        assertEquals(1280, DensityUtils.scale(1920));
        assertEquals(20, DensityUtils.scale(30));

        PalaemonTextView view = new PalaemonTextView(app);
        view.setLayoutParams(new FrameLayout.LayoutParams(10, 10));
        view.setGonHeight(540);
        view.setGonMarginLeft(96);
        assertEquals(360, view.getLayoutParams().height);
        assertEquals(64, ((FrameLayout.LayoutParams) view.getLayoutParams()).leftMargin);
    }
}
