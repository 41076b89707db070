package com.dormevo.api;

/**
 * Reports purchases to the server; the calls are on PurchaseService.
 */
public interface PurchaseNotificationService {
}
