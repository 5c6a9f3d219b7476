// Publisher SDK stand-in: the protection system's figures for minors: 90 minutes of play a day (in seconds),
// play from 08:00 to 22:00, at most 50 a payment and 200 a month.
package com.yodo1.android.sdk.entity;

public class Yodo1ImpubicProtectConfig {
    public YipPlaytime getPlaytimeTemplate() {
        return new YipPlaytime();
    }

    public YipPlayhours getPlayhoursTemplate() {
        return new YipPlayhours();
    }

    public YipPayment getPaymentTemplate() {
        return new YipPayment();
    }

    public static class YipPlaytime {
        public long getPlaytime() {
            return 90 * 60;
        }
    }

    public static class YipPlayhours {
        public String getTimeStart() {
            return "08:00";
        }

        public String getTimeEnd() {
            return "22:00";
        }
    }

    public static class YipPayment {
        public double getAmountMaxPer() {
            return 50;
        }

        public double getAmountMaxTotal() {
            return 200;
        }
    }
}
