// Publisher SDK stand-in: the result of an SDK call.
package com.yodo1.sdk.adapter.callback;

public interface Yodo1ResultCallback {
    /**
     * The values match Yodo1Pay's purchase state codes: 0 failed, 1 success, 2 cancel.
     */
    enum ResultCode {
        Failed(0), Success(1), Cancel(2);

        private final int value;

        ResultCode(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }

    void onResult(ResultCode resultCode, String msg);
}
