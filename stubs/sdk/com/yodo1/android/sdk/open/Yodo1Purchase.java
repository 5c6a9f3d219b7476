// Stand-in for the publisher SDK's billing (stubs/sdk): it takes no money, so every purchase answers unpaid
// unless a test's own call sets the next answer.
package com.yodo1.android.sdk.open;

import android.app.Activity;

import com.yodo1.android.sdk.callback.Yodo1PurchaseListener;
import com.yodo1.android.sdk.constants.PayType;
import com.yodo1.android.sdk.exception.ProductNotFindException;
import com.yodo1.android.sdk.helper.ProductData;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback.ResultCode;
import com.yodo1.sdk.kit.StandIn;
import com.yodo1.sdk.kit.YLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public class Yodo1Purchase {
    /**
     * The state code of the next purchase's answer, used once: only a test sets it to paid (1) or cancelled (2).
     */
    public static int nextAnswer = ResultCode.Failed.value();
    /**
     * Orders paid while no listener was set, answered once by queryMissOrder.
     */
    public static final List<ProductData> missOrders = new ArrayList<>();
    public static Yodo1PurchaseListener listener;
    private static int orderCount;

    public static void setListener(Activity activity, Yodo1PurchaseListener purchaseListener) {
        listener = purchaseListener;
    }

    public static void pay(Activity activity, String productId) {
        pay(activity, Collections.singletonList(PayType.channel), productId);
    }

    public static void pay(Activity activity, List<PayType> payTypes, String productId) {
        int state = nextAnswer;
        nextAnswer = ResultCode.Failed.value();
        YLog.d("Yodo1Purchase.pay " + productId + " " + payTypes + ", answer " + state);
        StandIn.post(() -> {
            try {
                ProductData product = ProductData.build(productId);
                if (state == ResultCode.Success.value()) {
                    product.setOrderId("order" + ++orderCount);
                    Yodo1ImpubicProtect.spent += product.getProductPrice();
                    if (listener == null) {
                        missOrders.add(product);
                        return;
                    }
                }
                answer(l -> l.purchased(state, null, product, payTypes.get(0)));
            } catch (ProductNotFindException e) {
                YLog.e(e.getMessage());
            }
        });
    }

    public static void queryProducts(Activity activity) {
        List<ProductData> products = new ArrayList<>();
        for (String key : StandIn.DATA.stringPropertyNames()) {
            if (key.startsWith("product.")) {
                products.add(build(key.substring("product.".length())));
            }
        }
        StandIn.post(() -> answer(l -> l.queryProductInfo(ResultCode.Success.value(), products)));
    }

    public static void queryProductsById(Activity activity, String productId) {
        ProductData product = build(productId);
        List<ProductData> products = product == null ? Collections.emptyList() : Collections.singletonList(product);
        int code = product == null ? ResultCode.Failed.value() : ResultCode.Success.value();
        StandIn.post(() -> answer(l -> l.queryProductInfo(code, products)));
    }

    public static void queryMissOrder(Activity activity) {
        List<ProductData> orders = new ArrayList<>(missOrders);
        missOrders.clear();
        StandIn.post(() -> answer(l -> l.queryMissOrder(ResultCode.Success.value(), orders)));
    }

    private static ProductData build(String productId) {
        try {
            return ProductData.build(productId);
        } catch (ProductNotFindException e) {
            return null;
        }
    }

    private static void answer(Consumer<Yodo1PurchaseListener> call) {
        if (listener == null) {
            YLog.w("Yodo1Purchase: no listener");
        } else {
            call.accept(listener);
        }
    }
}
