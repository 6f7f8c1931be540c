package com.dalsaria.zenith.library.application.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dalsaria.zenith.library.ui.debugpanel.ZenithDebugPanelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links sent by another app. */
@RunWith(RobolectricTestRunner.class)
public class ZenithRouteActivityTest {

    private Activity open(String uri) {
        Intent intent = uri == null ? new Intent(Intent.ACTION_VIEW) : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        Activity route = Robolectric.buildActivity(ZenithRouteActivity.class, intent).setup().get();
        assertTrue(route.isFinishing());
        return route;
    }

    @Test
    public void debugPanelLinkOpensThePanel() {
        Intent next = shadowOf(open("zent://debug.panel")).getNextStartedActivity();
        assertEquals(ZenithDebugPanelActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unknownOrMissingLinkIsRefused() {
        for (String uri : new String[]{"http://debug.panel", null, "zent:debug.panel"}) {
            assertNull(shadowOf(open(uri)).getNextStartedActivity());
            assertEquals("unknown protocol", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void zenAndZenlLinksAreAcceptedAndFinish() {
        for (String uri : new String[]{"zen://debug.panel", "ZENL://any"}) {
            assertNull(shadowOf(open(uri)).getNextStartedActivity());
        }
    }
}
