/*
 * Checked exception for billing errors, carrying at most a message.
 */
package com.sytetor.billing;

public class BillingException extends Exception {
    public BillingException() { super(); }
    public BillingException(String message) { super(message); }
}
