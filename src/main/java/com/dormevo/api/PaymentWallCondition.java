package com.dormevo.api;

import java.io.Serializable;

/**
 * A condition that must hold for a payment wall package to be shown.
 */
public abstract class PaymentWallCondition implements Serializable {
}
