/*
 * Holds one int score for each of eight activity kinds. The scores are set only through the
 * constructor and are compared, hashed and printed field by field.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * Confidence, 0 to 100, of each detected activity.
 */
public class DetectedActivityPayload implements Serializable {

    /**
     * The fields keep whatever ints are passed in. No range is enforced here, so values outside 0
     * to 100 pass through unchanged.
     */
    private int inVehicle;
    private int onBicycle;
    private int onFoot;
    private int running;
    private int still;
    private int tilting;
    private int unknown;
    private int walking;

    public DetectedActivityPayload() {
    }

    /**
     * All eight parameters are int, so arguments given in the wrong order still compile. The order
     * must follow the fields: inVehicle, onBicycle, onFoot, running, still, tilting, unknown,
     * walking.
     */
    public DetectedActivityPayload(int inVehicle, int onBicycle, int onFoot, int running, int still, int tilting, int unknown, int walking) {
        this.inVehicle = inVehicle;
        this.onBicycle = onBicycle;
        this.onFoot = onFoot;
        this.running = running;
        this.still = still;
        this.tilting = tilting;
        this.unknown = unknown;
        this.walking = walking;
    }

    public int getInVehicle() {
        return inVehicle;
    }

    public int getOnBicycle() {
        return onBicycle;
    }

    public int getOnFoot() {
        return onFoot;
    }

    public int getRunning() {
        return running;
    }

    public int getStill() {
        return still;
    }

    public int getTilting() {
        return tilting;
    }

    public int getUnknown() {
        return unknown;
    }

    public int getWalking() {
        return walking;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DetectedActivityPayload that = (DetectedActivityPayload) o;

        if (inVehicle != that.inVehicle) return false;
        if (onBicycle != that.onBicycle) return false;
        if (onFoot != that.onFoot) return false;
        if (running != that.running) return false;
        if (still != that.still) return false;
        if (tilting != that.tilting) return false;
        if (unknown != that.unknown) return false;
        if (walking != that.walking) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Base-31 polynomial hash over the fields in declaration order. For example, walking=1
        // alone gives 1, still=1 alone gives 31^3 = 29791, and larger values wrap on int overflow.
        int result = inVehicle;
        result = 31 * result + onBicycle;
        result = 31 * result + onFoot;
        result = 31 * result + running;
        result = 31 * result + still;
        result = 31 * result + tilting;
        result = 31 * result + unknown;
        result = 31 * result + walking;
        return result;
    }

    @Override
    public String toString() {
        // Prints every field by name, for example DetectedActivityPayload{inVehicle=0, ...,
        // walking=80}.
        return "DetectedActivityPayload{" +
                "inVehicle=" + inVehicle +
                ", onBicycle=" + onBicycle +
                ", onFoot=" + onFoot +
                ", running=" + running +
                ", still=" + still +
                ", tilting=" + tilting +
                ", unknown=" + unknown +
                ", walking=" + walking +
                '}';
    }
}
