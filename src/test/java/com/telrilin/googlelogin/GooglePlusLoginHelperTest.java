/*
 * Robolectric tests of the sign-in flow of the GooglePlusLoginHelper activity. Setup waits until
 * the helper starts an activity for result with request code 8848. The tests then answer it with
 * an account, a status or nothing, and check the AccountId, AuthToken and ErrorMessage fields and
 * whether the helper finishes. Sign-out completes asynchronously and is detected only through its
 * log line.
 */
package com.telrilin.googlelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GooglePlusLoginHelperTest {
    private GooglePlusLoginHelper helper;
    private ShadowActivity.IntentForResult picker;

    @Before
    public void silentSignInFailsAndThePickerStarts() throws InterruptedException {
        // Starting an activity that cannot be resolved throws instead of being recorded, so the
        // picker must be a real activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        helper = Robolectric.buildActivity(GooglePlusLoginHelper.class).setup().get();
        // Polls up to 100 times, 20 ms apart, idling the main looper each time, because the picker
        // starts only after asynchronous work; if it never starts, picker stays null and the
        // assert fails.
        for (int i = 0; i < 100 && picker == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            picker = shadowOf(helper).getNextStartedActivityForResult();
        }
        assertEquals(8848, picker.requestCode);
    }

    @Test
    public void pickerSuccessFillsTheAccount() {
        GoogleSignInAccount account = GoogleSignInAccount.fromAccount(new Account("player@example.com", "com.google"));
        // An OK result with the account under googleSignInAccount fills AccountId and AuthToken
        // from its id and id token, clears ErrorMessage and finishes the helper.
        shadowOf(helper).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
        assertEquals("player@example.com", account.getEmail());
        assertEquals(account.getId(), helper.AccountId);
        assertEquals(account.getIdToken(), helper.AuthToken);
        assertNull(helper.ErrorMessage);
        assertTrue(helper.isFinishing());
    }

    @Test
    public void pickerCancelAndOtherResultsGiveTheirMessages() {
        shadowOf(helper).receiveResult(picker.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_CANCELLED)));
        assertEquals("User cancelled", helper.ErrorMessage);
        assertTrue(helper.isFinishing());

        // Called directly with 8848, an OK result whose status is a failure reports that status
        // code in the message.
        helper.onActivityResult(8848, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInStatus", new Status(GoogleSignInStatusCodes.SIGN_IN_FAILED)));
        assertEquals("HandleSignInResult: failed code = " + GoogleSignInStatusCodes.SIGN_IN_FAILED, helper.ErrorMessage);
        // With request code 1 and no data, the message follows the result code alone: user
        // cancelled or unknown error.
        helper.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals("User cancelled", helper.ErrorMessage);
        helper.onActivityResult(1, Activity.RESULT_OK, null);
        assertEquals("Unknown error", helper.ErrorMessage);
    }

    @Test
    public void signOutCompletes() throws InterruptedException {
        helper.SignOut();
        // SignOut signals completion only through a log line under the GooglePlusLoginHelper tag,
        // so the test polls up to 100 times for it.
        for (int i = 0; i < 100 && !signedOut(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(signedOut());
    }

    private static boolean signedOut() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GooglePlusLoginHelper")) {
            if (item.msg.startsWith("SignOut complete")) return true;
        }
        return false;
    }
}
