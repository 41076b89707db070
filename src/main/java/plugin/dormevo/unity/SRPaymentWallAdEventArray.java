package plugin.dormevo.unity;

import java.util.Arrays;

/**
 * The current ads, sent to Unity when they change.
 */
public class SRPaymentWallAdEventArray {
    public SRPaymentWallAdEvent[] events;

    public SRPaymentWallAdEventArray(SRPaymentWallAdEvent[] events) {
        this.events = events;
    }

    @Override
    public String toString() {
        return "SRPaymentWallAdEventArray{" +
                "events=" + Arrays.toString(events) +
                '}';
    }
}
