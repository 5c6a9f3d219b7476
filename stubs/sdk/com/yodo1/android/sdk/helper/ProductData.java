// Publisher SDK stand-in: a product of the stand-in's catalogue in yodo1.properties.
package com.yodo1.android.sdk.helper;

import com.yodo1.android.sdk.exception.ProductNotFindException;
import com.yodo1.sdk.kit.StandIn;

import java.util.UUID;

public class ProductData {
    private final String productId;
    private final String productName;
    private final double productPrice;
    private final String orderId = UUID.randomUUID().toString();

    private ProductData(String productId, String productName, double productPrice) {
        this.productId = productId;
        this.productName = productName;
        this.productPrice = productPrice;
    }

    public static ProductData build(String productId) throws ProductNotFindException {
        String entry = StandIn.DATA.getProperty("product." + productId);
        if (entry == null) {
            throw new ProductNotFindException(productId);
        }
        String[] nameAndPrice = entry.split(",");
        return new ProductData(productId, nameAndPrice[0], Double.parseDouble(nameAndPrice[1]));
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public String getOrderId() {
        return orderId;
    }
}
