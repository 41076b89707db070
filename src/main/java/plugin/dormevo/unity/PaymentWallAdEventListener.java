package plugin.dormevo.unity;

/**
 * Unity's side of the ad listener: it receives the current ads when they change.
 */
public interface PaymentWallAdEventListener {

    void DispatchPaymentWallAdEvent(SRPaymentWallAdEventArray events);
}
