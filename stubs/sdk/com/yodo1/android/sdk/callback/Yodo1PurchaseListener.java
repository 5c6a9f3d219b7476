// Publisher SDK stand-in: the billing answers of Yodo1Purchase.
package com.yodo1.android.sdk.callback;

import com.yodo1.android.sdk.constants.PayType;
import com.yodo1.android.sdk.helper.ProductData;

import java.util.List;

public interface Yodo1PurchaseListener {
    void queryProductInfo(int code, List<ProductData> list);

    void purchased(int stateCode, String msg, ProductData productData, PayType payType);

    void restorePurchased(int code, List<ProductData> list);

    void queryMissOrder(int code, List<ProductData> list);

    void querySubscriptions(int code, long currentTime, List<ProductData> list);

    void inAppVerifyPurchased(int code, List<ProductData> list);
}
