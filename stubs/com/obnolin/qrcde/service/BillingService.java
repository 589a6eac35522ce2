/*
 * The flag is static, so it outlasts a test until it is reset.
 */
package com.obnolin.qrcde.service;

/**
 * Stand-in for the billing service: every purchase answers unpaid. Only a test's own call to
 * setPaidForTest makes it answer paid.
 */
public class BillingService {
    private static boolean paid = false;

    public static boolean purchaseVip() {
        return paid;
    }

    public static void setPaidForTest(boolean paidForTest) {
        paid = paidForTest;
    }
}
