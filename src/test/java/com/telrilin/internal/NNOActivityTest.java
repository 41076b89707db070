/*
 * Robolectric tests of NNOActivity, each on a fully set-up activity with the shadow AlarmManager
 * at hand. They cover audio focus requests and the storage permission result, which either
 * explains and opens the settings screen or schedules a restart alarm and exits the process. They
 * also cover the Play Services and installer checks, and notifications scheduled through an alarm
 * that fires NotificationReceiver. Alarms are checked by type and by trigger time, against
 * wall-clock bounds taken around each call.
 */
package com.telrilin.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.telrilin.notifications.NotificationReceiver;

import java.security.Permission;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class NNOActivityTest {
    private NNOActivity activity;
    private ShadowAlarmManager alarms;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(NNOActivity.class).setup().get();
        alarms = shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
    }

    @Test
    public void audioFocusIsRequestedAndAbandoned() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // RequestAudioFocus asks for AUDIOFOCUS_GAIN, and AbandonAudioFocus leaves an abandoned
        // request on the shadow AudioManager.
        activity.RequestAudioFocus();
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, shadowOf(audio).getLastAudioFocusRequest().durationHint);
        activity.AbandonAudioFocus();
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void deniedPermissionExplainsThenGrantedRestarts() {
        // A denied write-storage result for request code 42 shows a dialog whose message is
        // permission_window_message_2.
        activity.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(custom.android.res.R.string.permission_window_message_2),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // neither permission is granted and no rationale is due: the settings screen opens
        assertEquals(168, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // After a grant the activity calls System.exit(0); this manager allows every permission
        // check but turns the exit into a SecurityException with the message exit 0, so the test
        // process survives, and finally restores the old manager.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) { throw new SecurityException("exit " + status); }
        });
        long before = System.currentTimeMillis();
        try {
            activity.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new int[]{PackageManager.PERMISSION_GRANTED});
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Before exiting, the activity schedules an RTC alarm about 100 ms ahead, within bounds
        // taken before and after the call.
        ShadowAlarmManager.ScheduledAlarm restart = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC, restart.getType());
        assertTrue(restart.getTriggerAtMs() >= before + 100 && restart.getTriggerAtMs() <= System.currentTimeMillis() + 100);
    }

    @Test
    public void grantedPermissionWithoutTheDialogDoesNotRestart() {
        // Without a prior denial, a grant or an empty result schedules no restart and shows no
        // dialog.
        activity.onRequestPermissionsResult(42, new String[0], new int[]{PackageManager.PERMISSION_GRANTED});
        activity.onRequestPermissionsResult(42, new String[0], new int[0]);
        assertNull(alarms.peekNextScheduledAlarm());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void playServicesAndInstallerChecks() {
        // Under Robolectric, Play Services reports SERVICE_INVALID.
        assertEquals(ConnectionResult.SERVICE_INVALID, activity.IsGooglePlayServicesAvailable());
        // IsRealInstall is true only when the installer is com.android.vending; no installer or
        // any other store gives false.
        assertFalse(activity.IsRealInstall());
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.example.store");
        assertFalse(activity.IsRealInstall());
        activity.getPackageManager().setInstallerPackageName(activity.getPackageName(), "com.android.vending");
        assertTrue(activity.IsRealInstall());
    }

    @Test
    public void notificationIsScheduledPostedAndCancelled() {
        long before = System.currentTimeMillis();
        // Id 7, 60000 ms ahead, a title, a body and an ARGB color; the alarm is RTC_WAKEUP, due
        // 60000 ms after the call, and its PendingIntent targets NotificationReceiver.
        activity.SetNotification(7, 60000, "Title", "Body", 0xFF00FF00);
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertTrue(alarm.getTriggerAtMs() >= before + 60000 && alarm.getTriggerAtMs() <= System.currentTimeMillis() + 60000);
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), fired.getComponent().getClassName());

        // The receiver is called directly with the saved intent in place of the alarm firing, and
        // posts notification 7 on channel NNO_channel_01 with the title, body and color given to
        // SetNotification.
        new NotificationReceiver().onReceive(activity, fired);
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification posted = shadowOf(manager).getNotification(7);
        assertEquals("NNO_channel_01", posted.getChannelId());
        assertEquals("Title", posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Body", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(0xFF00FF00, posted.color);
        // The small icon is the drawable named small_icon, looked up by name; a nonzero id proves
        // it exists, and a large icon must be set too.
        int smallIcon = activity.getResources().getIdentifier("small_icon", "drawable", activity.getPackageName());
        assertTrue(smallIcon != 0);
        assertEquals(smallIcon, posted.getSmallIcon().getResId());
        assertNotNull(posted.getLargeIcon());

        // Cancelling is keyed by id: 8 leaves the alarm for 7 in place, and 7 removes it.
        activity.CancelNotification(8);
        assertEquals(1, alarms.getScheduledAlarms().size());
        activity.CancelNotification(7);
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
