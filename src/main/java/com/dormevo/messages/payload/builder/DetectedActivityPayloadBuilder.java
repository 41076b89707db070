/*
 * Gathers eight integer values, one per activity kind, through chained setters and passes them in
 * a fixed order to the DetectedActivityPayload constructor.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.messages.payload.DetectedActivityPayload;

public class DetectedActivityPayloadBuilder {

    /**
     * The fields are primitives, so an unset kind stays 0, and a payload cannot tell an unset kind
     * from one explicitly set to 0.
     */
    private int inVehicle;
    private int onBicycle;
    private int onFoot;
    private int running;
    private int still;
    private int tilting;
    private int unknown;
    private int walking;

    public DetectedActivityPayloadBuilder setInVehicle(int inVehicle) {
        this.inVehicle = inVehicle;
        return this;
    }

    public DetectedActivityPayloadBuilder setOnBicycle(int onBicycle) {
        this.onBicycle = onBicycle;
        return this;
    }

    public DetectedActivityPayloadBuilder setOnFoot(int onFoot) {
        this.onFoot = onFoot;
        return this;
    }

    public DetectedActivityPayloadBuilder setRunning(int running) {
        this.running = running;
        return this;
    }

    public DetectedActivityPayloadBuilder setStill(int still) {
        this.still = still;
        return this;
    }

    public DetectedActivityPayloadBuilder setTilting(int tilting) {
        this.tilting = tilting;
        return this;
    }

    public DetectedActivityPayloadBuilder setUnknown(int unknown) {
        this.unknown = unknown;
        return this;
    }

    public DetectedActivityPayloadBuilder setWalking(int walking) {
        this.walking = walking;
        return this;
    }

    /**
     * Every argument is an int, so this order must match the constructor exactly; a swap would
     * compile and silently exchange two values.
     */
    public DetectedActivityPayload build() {
        return new DetectedActivityPayload(inVehicle, onBicycle, onFoot, running, still, tilting, unknown, walking);
    }
}
