/*
 * Stand-in for Play Billing: there is no store here. See BillingClient.
 */
package com.android.billingclient.api;

public class Purchase {
    private final boolean acknowledged;

    public Purchase(boolean acknowledged) {
        this.acknowledged = acknowledged;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }
}
