/*
 * Checks that the Recovery launcher activity goes full screen and stores the display's real width,
 * height and refresh rate in static fields. It then checks that the private afterRecovery step
 * starts the StartApp action, that this action resolves to ZaltatorUnityActivity, and that
 * Recovery finishes afterwards.
 */
package lorvolin.mod.f23c0e;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecoveryTest {
    @Test
    public void launcherIsFullScreenAndStartsTheApp() throws Exception {
        Recovery recovery = Robolectric.buildActivity(Recovery.class).setup().get();
        assertTrue((recovery.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        DisplayMetrics real = new DisplayMetrics();
        recovery.getWindowManager().getDefaultDisplay().getRealMetrics(real);
        assertEquals(real.widthPixels, Recovery.screenWidth);
        assertEquals(real.heightPixels, Recovery.screenHeight);
        assertEquals(recovery.getWindowManager().getDefaultDisplay().getRefreshRate(), Recovery.screenRefreshRate, 0f);

        // afterRecovery is private, so it can only be called through reflection with
        // setAccessible.
        Method afterRecovery = Recovery.class.getDeclaredMethod("afterRecovery");
        afterRecovery.setAccessible(true);
        afterRecovery.invoke(recovery);
        Intent started = shadowOf(recovery).getNextStartedActivity();
        assertEquals("com.telrilin.nno.StartApp", started.getAction());
        assertEquals("com.zaltator.unity.activities.ZaltatorUnityActivity",
                recovery.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        assertTrue(recovery.isFinishing());
    }
}
