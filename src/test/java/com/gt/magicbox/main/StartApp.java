package com.gt.magicbox.main;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.backend.CoreApi;

import static org.junit.Assert.assertNotNull;

/**
 * The start command (README): boots the app under Robolectric (MyApplication, then the manifest's launcher
 * activity) with the backend stand-in running and its demo seed (account demo / demo1234), and prints what the
 * first screen shows. Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostDexFile.class)
public class StartApp {
    @BeforeClass
    public static void backend() {
        AppHost.backend();
        CoreApi.seedDemo();
    }

    @Test
    public void start() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity screen = AppHost.launch(launch);
        AppHost.waitFor("the first screen", () -> !AppHost.screenTexts().isEmpty());
        System.out.println("App: " + RuntimeEnvironment.getApplication().getClass().getName()
                + ", backend stand-in: " + System.getProperty("magicbox.backend.url"));
        System.out.println("First screen: " + screen.getClass().getName());
        for (String text : AppHost.screenTexts()) System.out.println("  " + text);
    }
}
