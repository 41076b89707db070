/*
 * Signs a user in with Google and records the outcome in public fields, then finishes the
 * activity. onCreate builds the sign-in client and publishes the instance through a static field.
 * onStart first tries a silent sign-in; if that task fails, it launches the account picker, whose
 * result comes back through onActivityResult. Either path ends in Success, which stores the
 * account id and ID token, or Failed, which stores an error message, and both close the activity.
 * SignOut relies on the client that onCreate creates.
 */
package com.telrilin.googlelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class GooglePlusLoginHelper extends Activity {
    /**
     * Set to the running instance in onCreate, so outside code can reach it and read the result
     * fields.
     */
    public static GooglePlusLoginHelper currentActivity;

    private static final String TAG = "GooglePlusLoginHelper";
    private GoogleSignInClient client;
    /**
     * Tags the picker launch in onStart, so onActivityResult can tell the picker's result from any
     * other request.
     */
    private int RC_GET_TOKEN = 8848;

    /**
     * AccountId and AuthToken are set only by Success and ErrorMessage only by Failed; each stays
     * null until its path runs.
     */
    public String AccountId;
    public String AuthToken;
    public String ErrorMessage;

    /**
     * Leaves AccountId and AuthToken untouched, so a failure after an earlier success keeps the
     * old values alongside the error.
     */
    private void Failed(String message) {
        ErrorMessage = message;
        Log.w(TAG, "Failed: " + message);
        finish();
    }

    private void Success(GoogleSignInAccount account) {
        AccountId = account.getId();
        // The ID token can be null; the log then shows MISSING and prints only the token's length,
        // never the token itself.
        AuthToken = account.getIdToken();
        Log.d(TAG, "Success: " +
                "accountId = " + AccountId +
                ", idToken " + (AuthToken != null ? "received (" + AuthToken.length() + " chars)" : "MISSING") +
                ", grantedScopes = " + account.getGrantedScopes());
        finish();
    }

    private static String describe(int statusCode) {
        return statusCode + " (" + GoogleSignInStatusCodes.getStatusCodeString(statusCode) + ")";
    }

    public void SignOut() {
        Log.d(TAG, "SignOut start");
        // Binding the listener to this activity detaches it when the activity stops; completion is
        // only logged and no fields are cleared.
        client.signOut().addOnCompleteListener(this, new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                Log.d(TAG, "SignOut complete (success = " + task.isSuccessful() + ")");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " +
                "requestCode = " + requestCode +
                ", resultCode = " + resultCode +
                ", hasData = " + (data != null));
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_GET_TOKEN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the picker did not return an account.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d(TAG, "Account picker succeeded");
                Success(account);
            } catch (ApiException e) {
                // A cancel gets the same "User cancelled" message as a cancelled result for any
                // other request below.
                if (e.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    Log.d(TAG, "Account picker cancelled by the user: " + describe(e.getStatusCode()));
                    Failed("User cancelled");
                } else {
                    Log.w(TAG, "Account picker failed: " + describe(e.getStatusCode()) +
                            ", message = " + e.getMessage());
                    Failed("HandleSignInResult: failed code = " + e.getStatusCode());
                }
            }
            return;
        }

        // Any other request: a cancelled result is reported as "User cancelled".
        if (resultCode == RESULT_CANCELED) {
            Failed("User cancelled");
            return;
        }

        // Reached for any other request whose result is not a cancel, including RESULT_OK.
        Failed("Unknown error");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate (restored = " + (savedInstanceState != null) + ")");
        super.onCreate(savedInstanceState);

        // Default sign-in plus an ID token for the server client id and the e-mail address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // Created here because onStart and SignOut both use it, and the lifecycle runs onCreate
        // before onStart.
        client = GoogleSignIn.getClient(this, gso);
        Log.d(TAG, "GoogleSignInClient created (DEFAULT_SIGN_IN + idToken + email)");

        currentActivity = this;
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy (hasAccountId = " + (AccountId != null) +
                ", hasToken = " + (AuthToken != null) +
                ", error = " + ErrorMessage + ")");
        super.onDestroy();
    }

    @Override
    public void onStart() {
        Log.d(TAG, "onStart: trying silentSignIn");
        super.onStart();
        // onStart runs on every restart, so the silent attempt repeats each time the activity
        // becomes visible.
        client.silentSignIn().addOnCompleteListener(this, new OnCompleteListener<GoogleSignInAccount>() {
            @Override
            public void onComplete(Task<GoogleSignInAccount> task) {
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Log.d(TAG, "silentSignIn succeeded");
                    Success(account);
                } catch (ApiException e) {
                    // Silent path couldn't return a result — launch the account picker.
                    Log.d(TAG, "silentSignIn failed: " + describe(e.getStatusCode()) +
                            ", launching account picker");
                    Intent signInIntent = client.getSignInIntent();
                    // If no intent is returned, nothing is launched and the activity stays open
                    // with no result fields set.
                    if (signInIntent != null) {
                        startActivityForResult(signInIntent, RC_GET_TOKEN);
                    }
                }
            }
        });
    }
}
