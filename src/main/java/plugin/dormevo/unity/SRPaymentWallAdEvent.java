/*
 * Plain data holder for one payment wall ad as handed to Unity: twelve public string fields filled
 * in constructor argument order, with no checks or defaults, batched into
 * SRPaymentWallAdEventArray for PaymentWallAdEventListener.DispatchPaymentWallAdEvent.
 */
package plugin.dormevo.unity;

/**
 * A payment wall ad as Unity reads it.
 */
public class SRPaymentWallAdEvent {
    public String eventName;
    public String paymentWallPackageId;
    public String paymentWallKey;
    public String paymentWallAdKey;
    public String kind;
    public String paymentWallHeading;
    public String shortTitle;
    public String longTitle;
    public String currencyTitle;
    public String callToAction;
    public String extra;
    public String urgency;

    /**
     * Twelve positional parameters of the same type mean two swapped arguments still compile, so
     * callers must keep this exact order.
     */
    public SRPaymentWallAdEvent(String eventName, String paymentWallPackageId, String paymentWallKey, String paymentWallAdKey, String kind, String paymentWallHeading, String shortTitle, String longTitle, String currencyTitle, String callToAction, String extra, String urgency) {
        this.eventName = eventName;
        this.paymentWallPackageId = paymentWallPackageId;
        this.paymentWallKey = paymentWallKey;
        this.paymentWallAdKey = paymentWallAdKey;
        this.kind = kind;
        this.paymentWallHeading = paymentWallHeading;
        this.shortTitle = shortTitle;
        this.longTitle = longTitle;
        this.currencyTitle = currencyTitle;
        this.callToAction = callToAction;
        this.extra = extra;
        this.urgency = urgency;
    }
}
