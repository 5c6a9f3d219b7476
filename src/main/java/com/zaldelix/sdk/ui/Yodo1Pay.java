/*
 * Wraps Yodo1 purchasing for the game. Every pay overload first runs payCheck, which builds the
 * product's ProductData and asks ImpubicProtect to verify the amount. Yodo1Purchase.pay runs only
 * if that check succeeds, and declines are reported to native code instead. Purchase outcomes and
 * missed orders arrive through payListener, which queryMissorder registers, and are forwarded to
 * Yodo1GameSDK's native methods. SDK calls are posted to the UI thread of mainactivity, so init
 * must run first.
 */
package com.zaldelix.sdk.ui;

import android.app.Activity;

import com.yodo1.android.sdk.callback.Yodo1PaymentLimitCallback;
import com.yodo1.android.sdk.callback.Yodo1PurchaseListener;
import com.yodo1.android.sdk.constants.PayType;
import com.yodo1.android.sdk.exception.ProductNotFindException;
import com.yodo1.android.sdk.helper.ProductData;
import com.yodo1.android.sdk.open.Yodo1Game;
import com.yodo1.android.sdk.open.Yodo1ImpubicProtect;
import com.yodo1.android.sdk.open.Yodo1Purchase;
import com.yodo1.sdk.adapter.callback.ChannelSDKCallback;
import com.yodo1.sdk.adapter.callback.Yodo1ResultCallback;
import com.yodo1.sdk.kit.YLog;

import java.util.List;

public class Yodo1Pay {
    static Activity mainactivity;

    public static void init(Activity activity) {
        mainactivity = activity;
    }

    /**
     * callback runs only after the amount check succeeds; if it is null, a successful check does
     * nothing.
     */
    public static void payCheck(final String productId, final Runnable callback) {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An unknown product id leaves productData null; the exception is swallowed and
                // handled by the null check below.
                ProductData productData = null;
                try {
                    productData = ProductData.build(productId);
                } catch (ProductNotFindException e) {
                }
                if (productData == null) {
                    YLog.w("No ProductData");
                    // Reports the unknown product as a failure: stateCode 0 reaches purchased's
                    // last branch, which calls payFail with an empty id because productData is
                    // null.
                    payListener.purchased(0, null, productData, PayType.channel);
                    return;
                }

                Yodo1ImpubicProtect.verifyPaymentAmount(productData, new Yodo1PaymentLimitCallback() {
                    @Override
                    public void onResult(int resultCode, final String errorMsg) {
                        if (resultCode == Yodo1ResultCallback.ResultCode.Success.value()) {
                            if (callback != null) {
                                callback.run();
                            }
                        } else {
                            YLog.e("verifyPaymentAmount error : " + resultCode + ", " + errorMsg);
                            // Any code other than 4444 goes to onImpubicProtectPay with the
                            // wrapped message and no payCancel. For 4444, payCancel is sent, and
                            // closing the alert reruns user identification, which can schedule
                            // another ImpubicProtect system creation.
                            switch (resultCode) {
                                case 4444: //玩家放弃支付
                                    Yodo1GameSDK.payCancel(productId);
                                    Yodo1Utils.showAlert("警告", errorMsg, "好的", "", "", new Yodo1Utils.AlertCallback() {
                                        @Override
                                        public void onResult(int index) {
                                            Yodo1Login.startIndentifyUser();
                                        }
                                    });
                                    break;
                                default:
                                    Yodo1GameSDK.onImpubicProtectPay(Yodo1Utils.wrapString(errorMsg));
                                    break;
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * All three overloads route the purchase through payCheck, so the amount check always comes
     * before Yodo1Purchase.pay.
     */
    public static void pay(final String productId, PayType payType, String extParam) {
        payCheck(productId, new Runnable() {
            @Override
            public void run() {
                Yodo1Purchase.pay(mainactivity, productId);
            }
        });
    }

    public static void pay(String productId) {
        payCheck(productId, new Runnable() {
            @Override
            public void run() {
                Yodo1Purchase.pay(mainactivity, productId);
            }
        });
    }

    /**
     * This overload also passes the allowed pay types to Yodo1Purchase.pay.
     */
    public static void pay(final List<PayType> paytype, final String productId) {
        payCheck(productId, new Runnable() {
            @Override
            public void run() {
                Yodo1Purchase.pay(mainactivity, paytype, productId);
            }
        });
    }

    public static void requestProducts() //去商品服务器请求商品列表
    {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Purchase.queryProducts(mainactivity);
            }
        });
    }

    public static void requestProductById(String productId) //去商品服务器请求商品列表
    {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Purchase.queryProductsById(mainactivity, productId);
            }
        });
    }

    /**
     * Called after a successful login, or at once when login is off. It registers payListener in
     * the same UI-thread task right after issuing the query. Within these files this is the only
     * place the listener is set, so purchase results reach the game only after this has run.
     */
    public static void queryMissorder() {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Yodo1Purchase.queryMissOrder(mainactivity);
                Yodo1Purchase.setListener(mainactivity, payListener);
            }
        });
    }

    public static void restoreProduct() {
        mainactivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    private static Yodo1PurchaseListener payListener = new Yodo1PurchaseListener() {
        @Override
        public void queryProductInfo(int code, List<ProductData> list) {

        }

        @Override
        public void purchased(int stateCode, String msg, ProductData productData, PayType payType) {
            // A null productData gives the native callbacks an empty product id.
            String productId = productData == null?"":productData.getProductId();
            // 1 means success and 2 means cancel. Every other code, including the 0 that payCheck
            // sends for an unknown product, is reported as a failure.
            if (stateCode == 1) {
                Yodo1GameSDK.paySuccess(productId);
                YLog.d("sdk通知支付成功，开始和ops校验订单... ");
            } else if (stateCode == 2) {
                YLog.d("sdk通知取消支付 ");
                Yodo1GameSDK.payCancel(productId);
            } else {
                YLog.d("sdk通知支付失败 ");
                Yodo1GameSDK.payFail(productId);
            }
        }

        @Override
        public void restorePurchased(int code, List<ProductData> list) {
            //商品恢复购买通知
            YLog.d("商品恢复购买通知 ");
        }

        @Override
        public void queryMissOrder(int code, List<ProductData> list) {
            //查询丢单通知
            if (list != null && list.size() > 0) {
                // Joins all lost product ids with commas, keeping duplicates. Example: three
                // orders with ids a, b, a give "a,b,a". A null or empty list sends nothing.
                String productIds = list.get(0).getProductId();
                ProductData product;
                for (int i = 0; i < list.size(); i++) {
                    product = list.get(i);
                    YLog.d("queryMissOrder, product" + i + ", Id = " + product.getProductId() + ", name = " + product.getProductName() + ", price = " + product.getProductPrice()
                            + ", orderId = " + product.getOrderId());
                    // Skipping i == 0 avoids repeating the first id, which seeded the string.
                    if (i > 0) productIds = productIds + "," + product.getProductId();
                }

                Yodo1GameSDK.payLoss(productIds);
            }
        }

        @Override
        public void querySubscriptions(int code, long currentTime, List<ProductData> list) {
            //商品订阅数据请求回调
        }

        @Override
        public void inAppVerifyPurchased(int code, List<ProductData> list) {
            //内购购买后验证票据通知

        }
    };

    private static Yodo1Utils.AlertCallback quitGame = new Yodo1Utils.AlertCallback() {
        @Override
        public void onResult(int index) {
            mainactivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Yodo1Game.exit(mainactivity, new ChannelSDKCallback() {
                        @Override
                        public void onResult(int status, int resultCode, String result) {
                            mainactivity.finish();
                        }
                    });
                }
            });
        }
    };
}
