// Stand-in for the in-app billing helper's inventory (Inventory): the SKUs the store says are owned.
package com.sytetor.billing;

import java.util.HashSet;
import java.util.Set;

public class Inventory {
    final Set<String> skus = new HashSet<String>();

    public boolean hasPurchase(String sku) {
        return skus.contains(sku);
    }
}
