/*
 * Robolectric tests of NotificationService, which reads a semicolon-separated string: an entry
 * count, then for each entry a delay in seconds, ticker, title, body and a vibrate flag. start
 * goes through NotificationActivity.createService, which only records a service start in the
 * shadow application, then builds the service with that recorded intent. Notifications are posted
 * after real-time delays, so waitFor polls the shadow NotificationManager against the wall clock.
 * Destroying the service must cancel posted notifications and drop pending ones.
 */
package com.talrolix.notificationservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /**
     * Asserts that the recorded intent names NotificationService, then creates the service and
     * delivers onStartCommand with flags 0 and start id 1.
     */
    private ServiceController<NotificationService> start(String data) {
        NotificationActivity.instance().createService(app, data);
        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildService(NotificationService.class, intent).create().startCommand(0, 1);
    }

    /**
     * Polls every 50 ms until count notifications are posted or millis pass, then returns whatever
     * is posted; callers assert the size.
     */
    private List<Notification> waitFor(int count, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (shadowOf(manager).getAllNotifications().size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void postsEachNotificationAfterItsDelayAndDestroyCancelsAll() throws InterruptedException {
        long started = System.currentTimeMillis();
        // Two entries: Tick after 1 s with vibration, Tock after 3 s without.
        ServiceController<NotificationService> service = start("2;1;Tick;T1;B1;true;3;Tock;T2;B2;false");
        List<Notification> posted = waitFor(1, 2000);
        assertEquals(1, posted.size());
        assertTrue(System.currentTimeMillis() - started >= 1000);
        assertEquals("Tick", posted.get(0).tickerText);
        assertTrue((posted.get(0).defaults & Notification.DEFAULT_VIBRATE) != 0);
        // The content intent must resolve to an activity in the package manager.
        assertNotNull(app.getPackageManager().resolveActivity(shadowOf(posted.get(0).contentIntent).getSavedIntent(), 0));
        posted = waitFor(2, 3000);
        assertTrue(System.currentTimeMillis() - started >= 3000);
        // The order of the posted list is not assumed, so the second notification is picked by its
        // ticker.
        Notification second = posted.get(0).tickerText.equals("Tock") ? posted.get(0) : posted.get(1);
        assertEquals("T2", second.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("B2", second.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0, second.defaults & Notification.DEFAULT_VIBRATE);

        // destroyService only records a stop request, so the service is destroyed through its
        // controller, which must leave no notification.
        NotificationActivity.instance().destroyService(app);
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }

    @Test
    public void destroyDropsPendingNotifications() throws InterruptedException {
        // Destroyed before its 1 s delay, the notification never appears within 1.5 s; a count of
        // 0 with no entries must start and stop without error.
        start("1;1;Tick;T1;B1;true").destroy();
        assertTrue(waitFor(1, 1500).isEmpty());
        start("0;").destroy();
    }

    @Test
    public void parseReadsATwoDigitCount() {
        // The count 12 has two digits; entry i has delay i and ticker ti, so the last one has
        // delay 11 and ticker t11.
        StringBuilder data = new StringBuilder("12");
        for (int i = 0; i < 12; i++) {
            data.append(";").append(i).append(";t").append(i).append(";T;B;false");
        }
        NotificationParams[] params = new NotificationService().parse(data.toString());
        assertEquals(12, params.length);
        assertEquals(11, params[11].delayInSeconds);
        assertEquals("t11", params[11].tickerText);
    }
}
