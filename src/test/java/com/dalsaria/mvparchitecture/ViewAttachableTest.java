package com.dalsaria.mvparchitecture;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dalsaria.mvparchitecture.base.BasePresenter;
import com.dalsaria.mvparchitecture.presenter.Presenter;
import com.dalsaria.mvparchitecture.presenter.ToastPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewAttachableTest {

    @Test
    public void presenterBoundToAViewEndsWhenTheViewIsReleased() {
        final int[] destroyed = new int[1];
        BasePresenter presenter = new BasePresenter() {
            @Override
            public void attachTo(Presenter viewer) {
                viewer.onSuccess(this);
            }

            @Override
            public void disposeAll() {
                destroyed[0]++;
            }

            @Override
            public void onDestroy() {
                disposeAll();
            }
        };
        ToastPresenter view = new ToastPresenter(RuntimeEnvironment.getApplication());
        presenter.bind(view);
        assertEquals(0, destroyed[0]);
        view.release();
        assertEquals(1, destroyed[0]);
    }
}
