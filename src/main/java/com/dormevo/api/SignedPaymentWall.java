package com.dormevo.api;

import java.io.Serializable;

/**
 * Used to pass an signature object which comprise of a Json and signature of the produced merchandise object from selected payment wall at a given time
 */
public class SignedPaymentWall implements Serializable {

    private String signedJson;
    private String signature;

    public SignedPaymentWall(String signedJson, String signature) {
        this.signedJson = signedJson;
        this.signature = signature;
    }

    /**
     * {@inheritDoc}
     *
     * @param o Object to compare
     * @return boolean true if equals
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SignedPaymentWall that = (SignedPaymentWall) o;

        // Equality is null-safe on both fields: two nulls match, while null against a value does
        // not.
        if (signedJson != null ? !signedJson.equals(that.signedJson) : that.signedJson != null) return false;
        if (signature != null ? !signature.equals(that.signature) : that.signature != null) return false;

        return true;
    }

    /**
     * Returns signature
     *
     * @return String
     */
    public String getSignature() {
        return signature;
    }

    /**
     * Returns Signed json object.
     *
     * @return String
     */
    public String getSignedJson() {
        return signedJson;
    }

    /**
     * {@inheritDoc}
     *
     * @return Returns int code for the object
     */
    @Override
    public int hashCode() {
        // Uses the same fields as equals, with null counted as 0. Since the setters change these
        // fields, an instance changed after being put into a hash-based collection can no longer
        // be found there.
        int result = signedJson != null ? signedJson.hashCode() : 0;
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        return result;
    }

    /**
     * Set object signature
     *
     * @param signature Signature passed by backend
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * Set object Signed json value
     *
     * @param signedJson Json String
     */
    public void setSignedJson(String signedJson) {
        this.signedJson = signedJson;
    }

    /**
     * {@inheritDoc}
     *
     * @return String
     */
    @Override
    public String toString() {
        return "SignedPaymentWall{" +
                "signedJson='" + signedJson + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
