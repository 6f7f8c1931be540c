package com.dalsaria.zenith;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalsaria.stub.server.StubServer;
import com.dalsaria.zenith.library.ui.dashboard.DashboardTestSupport;
import com.dalsaria.zenith.library.ui.dashboard.ZenithDashBoardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start: the stand-in servers with the data file (-Dzenith.data, else the sample), the launcher through the
 * manifest's Application, the main looper run until the dashboard shows; prints the screen and saves target/start.png.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        DashboardTestSupport.startServer(DashboardTestSupport.data());
        try {
            ZenithDashBoardActivity dashboard = DashboardTestSupport.startApp().get();
            DashboardTestSupport.printScreen(dashboard);
            View root = dashboard.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: target/start.png");
        } finally {
            StubServer.stop();
        }
    }
}
