// Stand-in for the in-app billing helper's purchase (Purchase).
package com.sytetor.billing;

public class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public String getSku() {
        return sku;
    }
}
