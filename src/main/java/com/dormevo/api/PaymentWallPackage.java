/*
 * Holds one serializable bundle of payment walls, their ads, display conditions and a priority,
 * along with the locale it was built for. The full constructor turns the given Locale into its
 * string form, so the getter returns text rather than a Locale. Equality and hash code look only
 * at the package id, so two packages with the same id count as one in any set or map, whatever
 * else they hold.
 */
package com.dormevo.api;

import java.io.Serializable;
import java.util.Locale;
import java.util.Set;

public class PaymentWallPackage implements Serializable {
    private String paymentWallPackageId;
    private Set<PaymentWall> paymentWalls;
    private Set<PaymentWallAd> paymentWallAds;
    private int priority;
    private Set<PaymentWallCondition> conditions;
    private String requestedLocale;

    /**
     * Leaves every reference null and priority at 0.
     */
    public PaymentWallPackage()
    {

    }

    public PaymentWallPackage(String paymentWallPackageId, Set<PaymentWall> paymentWalls, Set<PaymentWallAd> paymentWallAds,
            int priority, Set<PaymentWallCondition> conditions, Locale requestedLocale)
    {
        this.paymentWallPackageId = paymentWallPackageId;
        this.paymentWalls = paymentWalls;
        this.paymentWallAds = paymentWallAds;
        this.priority = priority;
        this.conditions = conditions;
        // requestedLocale must be non-null here; Locale.toString gives a form such as "en_US" for
        // English in the United States.
        this.requestedLocale = requestedLocale.toString();
    }



    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        // instanceof also returns false for null and lets a subclass instance match a base
        // instance that has the same id.
        if (!(o instanceof PaymentWallPackage)) return false;

        PaymentWallPackage that = (PaymentWallPackage) o;

        // The id must be non-null on this side, or this call throws.
        return paymentWallPackageId.equals(that.paymentWallPackageId);

    }

    @Override
    public int hashCode()
    {
        return paymentWallPackageId.hashCode();
    }

    public Set<PaymentWallCondition> getConditions()
    {
        return conditions;
    }

    public Set<PaymentWallAd> getPaymentWallAds()
    {
        return paymentWallAds;
    }

    public String getPaymentWallPackageId()
    {
        return paymentWallPackageId;
    }

    public Set<PaymentWall> getPaymentWalls()
    {
        return paymentWalls;
    }

    public int getPriority()
    {
        return priority;
    }

    public String getRequestedLocale() {
        return requestedLocale;
    }

}
