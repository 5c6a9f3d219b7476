// Publisher SDK stand-in, billing: it takes no money, so a purchase answers unpaid unless
// a test's own call sets the next answer.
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
     * The state code of the next purchase only: unpaid (0) unless a test sets paid (1) or cancelled (2).
     */
    public static int nextAnswer;
    /**
     * Orders paid while no listener was set, answered once by queryMissOrder.
     */
    public static final List<ProductData> missOrders = new ArrayList<>();
    public static Yodo1PurchaseListener listener;

    public static void setListener(Activity activity, Yodo1PurchaseListener purchaseListener) {
        YLog.d("Yodo1Purchase.setListener");
        listener = purchaseListener;
    }

    public static void pay(Activity activity, String productId) {
        pay(activity, Collections.singletonList(PayType.channel), productId);
    }

    public static void pay(Activity activity, List<PayType> payTypes, String productId) {
        int state = nextAnswer;
        nextAnswer = ResultCode.Failed.value();
        YLog.d("Yodo1Purchase.pay " + productId + " " + payTypes + ": " + state);
        List<ProductData> product = find(productId);
        if (state == ResultCode.Success.value()) {
            Yodo1ImpubicProtect.spent += product.get(0).getProductPrice();
            if (listener == null) {
                missOrders.addAll(product);
                return;
            }
        }
        answer(l -> l.purchased(state, null, product.get(0), payTypes.get(0)));
    }

    public static void queryProducts(Activity activity) {
        List<ProductData> products = new ArrayList<>();
        for (String key : StandIn.DATA.stringPropertyNames()) {
            if (key.startsWith("product.")) {
                products.addAll(find(key.substring("product.".length())));
            }
        }
        YLog.d("Yodo1Purchase.queryProducts: " + products.size());
        answer(l -> l.queryProductInfo(ResultCode.Success.value(), products));
    }

    public static void queryProductsById(Activity activity, String productId) {
        List<ProductData> product = find(productId);
        YLog.d("Yodo1Purchase.queryProductsById " + productId + ": " + product.size());
        answer(l -> l.queryProductInfo(product.isEmpty() ? ResultCode.Failed.value() : ResultCode.Success.value(), product));
    }

    public static void queryMissOrder(Activity activity) {
        List<ProductData> orders = new ArrayList<>(missOrders);
        missOrders.clear();
        answer(l -> l.queryMissOrder(ResultCode.Success.value(), orders));
    }

    private static List<ProductData> find(String productId) {
        try {
            return Collections.singletonList(ProductData.build(productId));
        } catch (ProductNotFindException e) {
            return Collections.emptyList();
        }
    }

    private static void answer(Consumer<Yodo1PurchaseListener> call) {
        StandIn.post(() -> {
            if (listener != null) {
                call.accept(listener);
            }
        });
    }
}
