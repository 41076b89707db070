/*
 * Runs the game's Unity player activity and adds several services to it: audio focus, a storage
 * and exact-alarm permission prompt that restarts the process once access is granted, alarm-driven
 * local notifications shown by NotificationReceiver, an installer check, and lifecycle flags.
 * onCreate stores the instance in the static currentActivity, which the notification and installer
 * methods read, so they need onCreate to have run first. The permission path runs from
 * ShowPermissionWindow to requestPermissions with code 42 or the settings screen with code 168. It
 * then returns through onRequestPermissionsResult or onActivityResult, which either call
 * RestartGame or show the dialog again.
 */
package com.telrilin.internal;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.MotionEvent;

import com.telrilin.notifications.NotificationReceiver;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.MessagingUnityPlayerActivity;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import custom.android.res.R;

public class NNOActivity extends MessagingUnityPlayerActivity {

    /**
     * Set only when the OK button of the denial dialog is pressed, so a grant that arrives before
     * that dialog was ever shown does not restart the process.
     */
    private boolean dialogWasShowed = false;
    /**
     * Points at the most recently created instance; SetNotification, CancelNotification and
     * IsRealInstall use it instead of this and throw NullPointerException if called before
     * onCreate.
     */
    public static NNOActivity currentActivity;

    /**
     * True between onPause and onResume; only read by the OnLowMemory log line.
     */
    private boolean onBackground = false;
    /**
     * Reset to true on every onResume and otherwise changed only through setIsUnloadAppAvailable.
     */
    private boolean isUnloadAppAvailable = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Class.forName runs the static initializer on the thread calling onCreate, before
        // super.onCreate starts the player; any failure is swallowed so startup continues.
        try {
            // ensure AsyncTask is initialized on main thread
            Class.forName("android.os.AsyncTask");
        } catch (Throwable ignore) {
            // ignore
        }

        super.onCreate(savedInstanceState);

        // Assigned after super.onCreate, so currentActivity is still the old value or null while
        // the parent's onCreate runs.
        currentActivity = this;
    }

    private AudioManager audioManager;
    /**
     * Created lazily and cached for the activity's lifetime; RequestAudioFocus and
     * AbandonAudioFocus share it.
     */
    private AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }
    
    /**
     * Focus changes are ignored; the same instance is passed when requesting and when abandoning,
     * and the pre-O abandonAudioFocus call identifies the request by this listener.
     */
    private AudioManager.OnAudioFocusChangeListener afChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
        }
    };

    /**
     * On O and later, builds a game-usage request for AUDIOFOCUS_GAIN that accepts delayed gain,
     * so focus may be granted later; older versions use the stream-based call. The request result
     * is not checked.
     */
    public void RequestAudioFocus() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(afChangeListener)
                    .build();

            getAudioManager().requestAudioFocus(audioFocusRequest);
        } else {
            getAudioManager().requestAudioFocus(afChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Builds a request with the same attributes and listener as RequestAudioFocus before
     * abandoning it on O and later.
     */
    public void AbandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            AudioAttributes attributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();

            AudioFocusRequest audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setAudioAttributes(attributes)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(afChangeListener)
                    .build();

            getAudioManager().abandonAudioFocusRequest(audioFocusRequest);
        } else {
            getAudioManager().abandonAudioFocus(afChangeListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 42 is the request code passed by both requestPermissions calls in ShowPermissionWindow.
        if (requestCode == 42) {
            // An empty result array means the request was interrupted, and then nothing happens;
            // only the first entry is checked, which is WRITE_EXTERNAL_STORAGE when both
            // permissions were asked.
            if (grantResults.length != 0) {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (dialogWasShowed) {
                        RestartGame();
                    }
                } else {
                    // A denial reopens the follow-up dialog, so the prompt repeats until the
                    // permission is granted.
                    ShowPermissionWindow(false);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 168: returned from the application details settings screen
        if (requestCode == 168) {
            // Either permission being granted is enough to restart.
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.SCHEDULE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED) {
                RestartGame();
            } else
                ShowPermissionWindow(false);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // Schedules a relaunch of this activity shortly and terminates the process
    private void RestartGame() {
        Intent mStartActivity = new Intent(this, NNOActivity.class);
        // A fixed request code combined with FLAG_CANCEL_CURRENT replaces any earlier pending
        // relaunch intent.
        int mPendingIntentId = 123456;
        int mPendingFlags = PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent mPendingIntent = PendingIntent.getActivity(this, mPendingIntentId, mStartActivity, mPendingFlags);
        AlarmManager mgr = (AlarmManager) getSystemService(ALARM_SERVICE);
        // A non-wakeup RTC alarm 100 ms from now; it lives in the system, so it still fires after
        // the exit below.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 100, mPendingIntent);
        // Ends the process at once; the alarm above starts a fresh NNOActivity.
        Runtime.getRuntime().exit(0);
    }

    /**
     * With req_type true, shows the first message and asks for both permissions; with false, shows
     * the second message and its OK button handles each permission in turn.
     */
    private void ShowPermissionWindow(boolean req_type) {
        String title_1 = getString(R.string.permission_window_caption_1);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so the dialog only closes through its OK button.
        builder.setCancelable(false);
        builder.setTitle(title_1);

        if (!req_type) {
            String msg2 = getString(R.string.permission_window_message_2);
            builder.setMessage(msg2);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialogWasShowed = true;
                    dialog.dismiss();
                    // Storage is checked first; if both permissions are already granted, the
                    // button just dismisses.
                    if (NNOActivity.this.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        if (NNOActivity.this.checkSelfPermission(Manifest.permission.SCHEDULE_EXACT_ALARM) == PackageManager.PERMISSION_GRANTED) {
                            return;
                        }

                        // When no rationale is due, the system prompt may not appear, so the app
                        // details settings screen opens instead and its result returns to
                        // onActivityResult with code 168.
                        if (shouldShowRequestPermissionRationale (Manifest.permission.SCHEDULE_EXACT_ALARM)) {
                            requestPermissions(new String[]{Manifest.permission.SCHEDULE_EXACT_ALARM}, 42);
                        } else {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                                    "package:" + NNOActivity.this.getPackageName()));
                            NNOActivity.this.startActivityForResult(i, 168);
                        }
                    } else {
                        if (shouldShowRequestPermissionRationale (Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 42);
                        } else {
                            Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse(
                                    "package:" + NNOActivity.this.getPackageName()));
                            NNOActivity.this.startActivityForResult(i, 168);
                        }
                    }
                }
            });
        } else {
            String msg1 = getString(R.string.permission_window_message_1);
            builder.setMessage(msg1);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    requestPermissions(
                            new String[] {
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.SCHEDULE_EXACT_ALARM
                            }, 42);
                }
            });
        }

        builder.show();
    }
    
    /**
     * delay is in milliseconds from now, and _id is both the PendingIntent request code and the
     * notification id. For example, SetNotification(3, 60000, ...) at time T fires near T+60 s and
     * posts notification 3; a second call with id 3 replaces the first alarm through
     * FLAG_CANCEL_CURRENT.
     */
    public void SetNotification(int _id, long delay, String title, String message, int color) {
        AlarmManager alarmManager = (AlarmManager)currentActivity.getSystemService(ALARM_SERVICE);
        // Without the permission an inexact alarm is scheduled below; before Android 12 none is needed.
        boolean exact = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms();
        if (!exact) {
            Log.d("NNO notification", "exact alarm is't allowed");
        }
        Intent notificationIntent = new Intent(currentActivity, NotificationReceiver.class);
        notificationIntent.putExtra("id", _id);
        notificationIntent.putExtra("color", color);
        notificationIntent.putExtra("title", title);
        notificationIntent.putExtra("message", message);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(currentActivity,
                _id,
                notificationIntent,
                PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        long futureInMillis = System.currentTimeMillis() + delay;
        if (exact) {
            // RTC_WAKEUP wakes the device, and the AllowWhileIdle variants still fire in idle
            // mode.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
        } else {
            // An inexact alarm that the system may deliver later than futureInMillis.
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, futureInMillis, pendingIntent);
        }
        Log.i("NNO notification: ", "Sent");
    }

    /**
     * The intent has no extras, but extras are not part of PendingIntent matching, so it finds the
     * alarm SetNotification made for the same _id. FLAG_NO_CREATE returns null when none exists,
     * and then nothing is done.
     */
    public void CancelNotification(int _id) {
        AlarmManager alarmManager = (AlarmManager)currentActivity.getSystemService(ALARM_SERVICE);
        Intent intent = new Intent(currentActivity, NotificationReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(currentActivity, _id, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            // Cancels the PendingIntent itself as well, so a later FLAG_NO_CREATE lookup returns
            // null.
            pendingIntent.cancel();
        }
    }

    public void OnLowMemory() {
        Log.i("Native: ", "NNO OnLowMemory onBackground = " + this.onBackground);
    }

    /**
     * Returns the Play services ConnectionResult code, where 0 means available.
     */
    public int IsGooglePlayServicesAvailable() {
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);
        return resultCode;
    }

    public static void Log(String logMessage) {
        Log.i("Native: ", logMessage);
    }
    
    /**
     * True only when the installer is the Google Play Store package; a null installer, such as
     * from a sideload, gives false.
     */
    public boolean IsRealInstall() {
        String installer = currentActivity.getPackageManager()
                .getInstallerPackageName(currentActivity.getPackageName());
        if (installer != null) {
            Log.i("InstallerPackageName: ", installer);
            return installer.equals("com.android.vending");
        }
        
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    @Override
    protected void onPause() {
        super.onPause();
        this.onBackground = true;
        Log.i("Native: ", "NNO onPause ");
    }
    @Override
    public void onResume(){
        super.onResume();
        // Every resume clears the background flag and re-enables unloading, overriding any earlier
        // setIsUnloadAppAvailable(false).
        this.onBackground = false;
        this.isUnloadAppAvailable = true;
        Log.i("Native: ", "NNO onResume ");
    }

    public void setIsUnloadAppAvailable(boolean v){
        this.isUnloadAppAvailable = v;
        Log.i("Native: ", "NNO setIsUnloadAppAvailable = " + this.isUnloadAppAvailable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is reported to DetectTouchUtils with a fixed package name before normal
        // dispatch, whose result decides whether the event is consumed.
        DetectTouchUtils.activityOnTouch(this, "com.google.firebase.messaging", ev);
        return super.dispatchTouchEvent(ev);
    }
}
