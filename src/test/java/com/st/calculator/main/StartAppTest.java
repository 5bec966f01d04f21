/*
 * Resolves the app's launcher activity through the package manager, starts it and checks that it
 * is MainActivity. Its ViewPager must hold four pages (ScanFragment2, BaseFragment,
 * EquationFragment, ConverterFragment) and open on the calculator. The test then taps tabs to
 * switch pages, opens the tab1 popup menu to reach BmiActivity and draws the window to a PNG.
 * Native graphics mode and a fixed 360 by 640 dp xhdpi screen make the screenshot real pixels of a
 * known size.
 */
package com.st.calculator.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupMenu;

import com.st.calculator.bmi.BmiActivity;
import com.st.calculator.convert.ui.ConverterFragment;
import com.st.calculator.main.base.BaseFragment;
import com.st.calculator.main.equation.EquationFragment;
import com.st.calculator.scan.ScanFragment2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import math.calculator.all.in.one.R;

/** Starts the app as a launcher does, looks at its first screen and switches pages through the tabs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartAppTest {

    @Test
    public void launcherStartsMainActivityWithFourPagesAndTabsSwitchThem() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Exactly one activity in this package must answer ACTION_MAIN with CATEGORY_LAUNCHER.
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0);
        assertEquals(1, found.size());
        // Loads the resolved class by name, so the test starts whatever activity the manifest
        // declares, then asserts that it is MainActivity.
        Class<? extends Activity> launcher = Class.forName(found.get(0).activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling the main looper runs work posted during setup before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity instanceof MainActivity);

        ViewPager pager = activity.findViewById(R.id.main_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // instantiateItem returns the fragment at each position, which the instanceof checks match
        // to the expected page types.
        assertTrue(pager.getAdapter().instantiateItem(pager, 0) instanceof ScanFragment2);
        assertTrue(pager.getAdapter().instantiateItem(pager, 1) instanceof BaseFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 2) instanceof EquationFragment);
        assertTrue(pager.getAdapter().instantiateItem(pager, 3) instanceof ConverterFragment);
        assertEquals(1, pager.getCurrentItem());
        screenshot(activity, "main.png");

        // tab5 selects page 3 and tab2 page 0, and each click is followed by an idle so that the
        // switch has happened.
        activity.findViewById(R.id.tab5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, pager.getCurrentItem());
        activity.findViewById(R.id.tab2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        // tab 1 is the menu: it reaches the BMI page, which nothing else starts
        activity.findViewById(R.id.tab1).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the menu's item listener with its first item, which starts BmiActivity.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BmiActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Draws the activity's window into target/screenshots/NAME, a PNG a person can open. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the Config qualifiers fix. A zero
        // width or height would make createBitmap throw.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/screenshots/" + name);
        // mkdirs creates target/screenshots when it is missing, relative to the working directory.
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            // PNG is lossless, so quality 100 has no effect, and compress returns false on
            // failure.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, fos));
        }
        System.out.println("screenshot " + out.getAbsolutePath());
        return out;
    }
}
