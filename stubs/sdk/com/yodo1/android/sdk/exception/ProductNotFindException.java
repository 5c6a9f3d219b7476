// Publisher SDK stand-in: a product id that the catalogue lacks.
package com.yodo1.android.sdk.exception;

public class ProductNotFindException extends Exception {
    public ProductNotFindException(String productId) {
        super("No product " + productId);
    }
}
