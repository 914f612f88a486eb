/*
 * Checked exception that carries an IabResult; every constructor funnels into the (IabResult,
 * Exception) one, which uses the result's message as the exception message and keeps the result
 * for getResult.
 */
package com.sytetor.billing;

public class BillingResultException extends Exception {

    IabResult result;
    
    public BillingResultException(IabResult r) {
        this(r, null);
    }
    
    public BillingResultException(int response, String message) {
        this(new IabResult(response, message));
    }
    
    public BillingResultException(IabResult r, Exception cause) {
        super(r.getMessage(), cause);
        result = r;
    }
    
    public BillingResultException(int response, String message, Exception cause) {
        this(new IabResult(response, message), cause);
    }
    
    public IabResult getResult() { return result; }
}
