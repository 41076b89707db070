/*
 * Reads the raw purchase JSON and its signature from the intent extras, pulls the order and
 * product ids out of the JSON, and combines a package check, the black-list lookup and RSA
 * verification into one verdict. The verdict then goes, in this order, to billing storage, to the
 * situation processor under the order id, and out through the dispatcher with the order id.
 */
package unnamed;

import android.content.Intent;
import android.util.Base64;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a Google Play purchase: an order on the black list is refused, and the signature must
 * verify with the app's public key from the configuration; with no key no purchase is valid. The
 * outcome is stored, handed to the situation processor and dispatched.
 */
public class ValidationHandler implements IntentHandler {

    public static final String EXTRA_PURCHASE_DATA = "purchaseData";
    public static final String EXTRA_SIGNATURE = "signature";
    public static final String EXTRA_ORDER_ID = "orderId";
    public static final String EXTRA_VALID = "valid";
    public static final String ACTION_VALIDATED = "com.dormevo.service.VALIDATED";

    private final Dispatcher dispatcher;
    private final BillingMessageStorage billingMessageStorage;
    private final BlackListStorage blackListStorage;
    private final SdkConfiguration configuration;
    private final SituationProcessor situationProcessor;
    private final String packageName;

    public ValidationHandler(Dispatcher dispatcher, BillingMessageStorage billingMessageStorage,
                             BlackListStorage blackListStorage, SdkConfiguration configuration,
                             SituationProcessor situationProcessor, String packageName) {
        this.dispatcher = dispatcher;
        this.billingMessageStorage = billingMessageStorage;
        this.blackListStorage = blackListStorage;
        this.configuration = configuration;
        this.situationProcessor = situationProcessor;
        this.packageName = packageName;
    }

    @Override
    public void handleIntent(Intent intent) {
        String purchaseData = intent.getStringExtra(EXTRA_PURCHASE_DATA);
        String signature = intent.getStringExtra(EXTRA_SIGNATURE);
        String orderId = null;
        String productId = null;
        // Valid starts false, so an exception thrown after the order id is read still stores and
        // reports the purchase as invalid.
        boolean valid = false;
        try {
            JSONObject purchase = new JSONObject(purchaseData);
            orderId = purchase.getString("orderId");
            productId = purchase.optString("productId", null);
            // A purchase with no packageName field defaults to this app's package and so passes
            // the first check.
            valid = packageName.equals(purchase.optString("packageName", packageName))
                    && !blackListStorage.contains(orderId)
                    && verify(purchaseData, signature, configuration.getPublicKey());
        } catch (Exception e) {
            SdkLog.error(PricingComponent.LOG_TAG, "purchase not checked: " + e);
        }
        // Without an order id, whether from unparsable JSON or a missing field, nothing is stored
        // or dispatched.
        if (orderId == null) {
            return;
        }
        // Storing comes before process so the stored verdict is in place when the situation intent
        // reads validity from billing storage.
        billingMessageStorage.store(orderId, productId, purchaseData, signature, valid);
        situationProcessor.process(orderId, valid ? "PURCHASE_VALID" : "PURCHASE_INVALID");
        dispatcher.handleIntent(new Intent(ACTION_VALIDATED).putExtra(EXTRA_ORDER_ID, orderId).putExtra(EXTRA_VALID, valid));
    }

    private static boolean verify(String data, String signature, String publicKey) throws Exception {
        // A missing key or signature gives false without touching the crypto classes; a malformed
        // key or signature throws instead, which the caller counts as invalid.
        if (publicKey == null || signature == null) {
            return false;
        }
        // The key is a Base64 X.509 RSA public key, and the signature a Base64 SHA1withRSA
        // signature over the UTF-8 bytes of the raw purchase JSON.
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(key);
        verifier.update(data.getBytes(StandardCharsets.UTF_8));
        return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
    }
}
