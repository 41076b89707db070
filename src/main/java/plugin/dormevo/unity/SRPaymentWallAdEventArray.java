package plugin.dormevo.unity;

/**
 * The current ads, sent to Unity when they change.
 */
public class SRPaymentWallAdEventArray {
    public SRPaymentWallAdEvent[] events;

    public SRPaymentWallAdEventArray(SRPaymentWallAdEvent[] events) {
        this.events = events;
    }
}
