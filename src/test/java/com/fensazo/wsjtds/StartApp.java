package com.fensazo.wsjtds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.fensazo.wsjtds.ui.activity.main.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start command (not a test: surefire's default patterns skip it): runs the backend stand-in,
 * starts SplashActivity under Robolectric, confirms the agreement, opens the home it routes to and
 * saves a PNG of each screen into target/screens/. Run: mvn -q test -Dtest=StartApp
 * (add -Dblock=true to close the switches that route to the restricted home).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Rule
    public TestBackend server = new TestBackend();

    private final File dir = new File("target/screens");
    /**
     * Counts pictures across the whole run and gives each file its number prefix.
     */
    private int count;

    @Test
    public void start() throws Exception {
        System.out.println("backend stand-in at " + server.backend.url());
        // Both switches are set to 0 with an empty string before splash starts, so the first
        // request it makes already sees them.
        if (Boolean.getBoolean("block")) {
            server.backend.setSwitch("S4153873", 0, "");
            server.backend.setSwitch("S4153874", 0, "");
        }
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        shot(splash.getWindow().getDecorView(), "splash");
        // This is null or hidden when no agreement dialog was shown, and then the confirm click is
        // skipped.
        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            shot(agreement.getWindow().getDecorView(), "agreement");
            agreement.findViewById(R.id.tv_confirm).performClick();
        }
        // Splash moves on by itself; this waits until it finishes, for up to the ten seconds
        // awaitMain allows.
        TestBackend.awaitMain(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen is built from the started intent, so it gets the same extras that splash
        // gave it.
        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(cls, next).setup().get();
        TestBackend.idle(500);
        String name = home.getClass().getSimpleName();
        // A home screen without this ViewPager gets a single picture under its class name.
        ViewPager tabs = home.findViewById(R.id.mn_view_pager);
        for (int i = 0; i < (tabs == null ? 1 : tabs.getAdapter().getCount()); i++) {
            if (tabs != null) {
                tabs.setCurrentItem(i, false);
                TestBackend.idle(100);
            }
            shot(home.getWindow().getDecorView(), tabs == null ? name : name + "-tab" + (i + 1));
        }
    }

    private void shot(View view, String name) throws IOException {
        // The bitmap takes the view's laid-out size; w360dp-h640dp at xhdpi gives a full screen of
        // 720 by 1280 pixels.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        dir.mkdirs();
        // The pre-increment starts the numbering at 1: 1-splash.png, then 2-agreement.png when the
        // dialog showed.
        File file = new File(dir, ++count + "-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
