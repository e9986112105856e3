package com.renlevex.oneshop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlevex.oneshop.ui.activities.HomeGridActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import live.cricket.football.kabaddi.score.bet.news.watch.game.R;

/**
 * The app's start under its host, Robolectric (README: the start command). Starts the backend
 * stand-in, launches LauncherActivity, follows it to HomeGridActivity, lets the home config load,
 * prints the home screen's visible texts and writes target/screenshots/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        HomeGridActivity home = TestSupport.launchHome();
        final TabLayout tabs = home.findViewById(R.id.tlTabs);
        TestSupport.waitFor(() -> tabs.getTabCount() > 0);
        // The host draws in software, where the splash's circular reveal never gets a frame: end it
        // as a device's render thread would.
        View splash = home.findViewById(R.id.fmSplash);
        java.lang.reflect.Field node = View.class.getDeclaredField("mRenderNode");
        node.setAccessible(true);
        ((android.graphics.RenderNode) node.get(splash)).endAllAnimators();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View decor = home.getWindow().getDecorView();
        System.out.println("Visible texts of the home screen:");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screenshots/home.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
