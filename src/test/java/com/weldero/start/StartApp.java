package com.weldero.start;

import android.app.Activity;

import com.weldero.stubs.server.StandInBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start command: starts the stand-in backend and points the app's server mode at it,
 * then starts the app as a user would, from the manifest's launcher, prints the visible screen's
 * texts and writes target/start.png. Run with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandInBackend backend = AppHost.startBackend();
        System.out.println("== stand-in backend: " + backend.url());
        Activity activity = AppHost.launch();
        System.out.println("== " + activity.getClass().getName() + " ==");
        System.out.print(AppHost.visibleTexts(activity.getWindow().getDecorView(), new StringBuilder()));
        File png = new File("target/start.png");
        AppHost.screenshot(activity, png);
        System.out.println("== screenshot: " + png.getAbsolutePath());
        AppHost.close(backend);
    }
}
