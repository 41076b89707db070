/*
 * Checks that application start-up has configured the Tune singleton: plugin name, package name,
 * and a push notification builder that carries both icon resources and a colour.
 */
package com.telrilin.tune;

import static org.junit.Assert.assertEquals;

import com.tune.Tune;
import com.tune.ma.push.settings.TuneNotificationBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void applicationSetsUpTune() {
        // Robolectric creates the manifest's application before the test runs, so a null instance
        // here means start-up never called Tune.init.
        Tune tune = Tune.getInstance();
        assertEquals("unity", tune.getPluginName());
        assertEquals("com.telrilin.nno", tune.getPackageName());
        TuneNotificationBuilder builder = tune.getPushNotificationBuilder();
        assertEquals(com.telrilin.tune.R.drawable.small_icon, builder.getSmallIconId());
        assertEquals(com.telrilin.tune.R.drawable.large_icon, builder.getLargeIconId());
        assertEquals(0xFF0000FF, builder.getColor());
    }
}
