package org.telegram.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.telegram.messenger.ApplicationLoader;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * The program's start, as the host runs it: the Application, then LaunchActivity through its
 * lifecycle. With -Dscreen=CLASS it then presents that screen, as a user's navigation would (with
 * -Dargs=key=value,... its Bundle constructor gets those arguments, numbers as longs; a sheet, a Dialog, is
 * built with the activity and shown over it; the poll statistics sheet opens from the server's answer
 * to the request for -Dargs=dialog_id=D,msg_id=M). It
 * writes a PNG of the window to -Dshot=PATH (default target/start.png) and prints the path.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchActivityStartTest {

    @Test
    public void bootsLaunchActivityAndShowsItsWindow() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationLoader);
        assertNotNull(ApplicationLoader.applicationContext);

        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        LaunchActivity activity = controller.get();
        assertSame(activity, LaunchActivity.instance);
        assertTrue(!ApplicationLoader.appPaused);

        String screen = System.getProperty("screen");
        View window = activity.getWindow().getDecorView();
        if (app.countrypicker.PollStatsActivity.class.getName().equals(screen)) {
            // The poll statistics sheet opens from the server's answer, over the chat the user asked in:
            // -Dargs=dialog_id=-9101,msg_id=1 (the stand-in's sample poll).
            String args = System.getProperty("args", "");
            android.os.Bundle bundle = bundle(args.isEmpty() ? "dialog_id=-9101,msg_id=1" : args);
            BaseFragment chat = new ChatFragment();
            assertTrue(activity.presentFragment(chat));
            ScopedProof proof = new ScopedProof(chat);
            proof.requestId = app.countrypicker.PollStatsActivity.sendPollStatsRequest(org.telegram.messenger.AccountRegistry.selectedAccount,
                    bundle.getLong("dialog_id"), (int) bundle.getLong("msg_id"), proof);
            for (int i = 0; i < 400 && proof.requestId != 0; i++) {
                Thread.sleep(5);
                ShadowLooper.idleMainLooper();
            }
            assertTrue("the sheet opened", chat.visibleDialog instanceof app.countrypicker.PollStatsActivity && chat.visibleDialog.isShowing());
            window = chat.visibleDialog.getWindow().getDecorView();
        } else if (screen != null && !screen.isEmpty() && android.app.Dialog.class.isAssignableFrom(Class.forName(screen))) {
            // A sheet opens over the top screen, built with the activity and the app's colours.
            android.app.Dialog sheet = (android.app.Dialog) Class.forName(screen)
                    .getDeclaredConstructor(android.content.Context.class, org.telegram.ui.ActionBar.ActionBarHost.class).newInstance(activity, null);
            sheet.show();
            ShadowLooper.idleMainLooper();
            assertTrue("the sheet opened", sheet.isShowing());
            window = sheet.getWindow().getDecorView();
        } else if (screen != null && !screen.isEmpty()) {
            String args = System.getProperty("args", "");
            BaseFragment fragment;
            if (args.isEmpty()) {
                fragment = (BaseFragment) Class.forName(screen).getDeclaredConstructor().newInstance();
            } else {
                fragment = (BaseFragment) Class.forName(screen).getDeclaredConstructor(android.os.Bundle.class).newInstance(bundle(args));
            }
            assertTrue("the screen opened", activity.presentFragment(fragment));
            ShadowLooper.idleMainLooper();
            assertSame(fragment, LaunchActivity.getSafeLastFragment());
        }

        Bitmap bitmap = Bitmap.createBitmap(Math.max(window.getWidth(), 1), Math.max(window.getHeight(), 1), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File shot = new File(System.getProperty("shot", "target/start.png")).getAbsoluteFile();
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
        System.out.println("Screenshot: " + shot);
        assertTrue(window.getWidth() > 0);
        assertEquals(activity.actionBarLayout, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));

        controller.pause().stop().destroy();
        assertTrue(ApplicationLoader.appPaused);
    }

    /** -Dargs=key=value,...: numbers as longs, the rest as strings. */
    private static android.os.Bundle bundle(String args) {
        android.os.Bundle bundle = new android.os.Bundle();
        for (String pair : args.split(",")) {
            String[] kv = pair.split("=", 2);
            try {
                bundle.putLong(kv[0], Long.parseLong(kv[1]));
            } catch (NumberFormatException e) {
                bundle.putString(kv[0], kv[1]);
            }
        }
        return bundle;
    }
}
