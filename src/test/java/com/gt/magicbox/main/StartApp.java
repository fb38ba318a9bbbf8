package com.gt.magicbox.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import standin.backend.CoreApi;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (README): boots the app under Robolectric (MyApplication, then the manifest's launcher
 * activity) with the backend stand-in running and its demo seed (account demo / demo1234), and prints what the
 * first screen shows (and draws it into target/start-screen.png). Run: tools/loopback-mvn.sh -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
        CoreApi.seedDemo();
    }

    @Test
    public void start() throws IOException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity screen = AppHost.launch(launch);
        AppHost.waitFor("the first screen", () -> !AppHost.screenTexts().isEmpty());
        System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", backend stand-in: " + System.getProperty("magicbox.backend.url"));
        System.out.println("First screen: " + screen.getClass().getName());
        for (String text : AppHost.screenTexts()) System.out.println("  " + text);
        // the windows one over the other, as the screen shows them
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        View bottom = windows.get(0);
        Bitmap shot = Bitmap.createBitmap(bottom.getWidth(), bottom.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(shot);
        for (View window : windows) {
            if (window != bottom) canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((shot.getWidth() - window.getWidth()) / 2f, (shot.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen drawn into target/start-screen.png");
    }
}
