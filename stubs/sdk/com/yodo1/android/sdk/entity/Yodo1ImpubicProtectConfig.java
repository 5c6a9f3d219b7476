// Stand-in for the publisher SDK (stubs/sdk): the protection system's figures for minors.
package com.yodo1.android.sdk.entity;

public class Yodo1ImpubicProtectConfig {
    private final long playtime;
    private final String timeStart;
    private final String timeEnd;
    private final double amountMaxPer;
    private final double amountMaxTotal;

    /**
     * playtime is the daily allowance in seconds; the amounts are per payment and per month.
     */
    public Yodo1ImpubicProtectConfig(long playtime, String timeStart, String timeEnd, double amountMaxPer, double amountMaxTotal) {
        this.playtime = playtime;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
        this.amountMaxPer = amountMaxPer;
        this.amountMaxTotal = amountMaxTotal;
    }

    public YipPlaytime getPlaytimeTemplate() {
        return new YipPlaytime();
    }

    public YipPlayhours getPlayhoursTemplate() {
        return new YipPlayhours();
    }

    public YipPayment getPaymentTemplate() {
        return new YipPayment();
    }

    public class YipPlaytime {
        public long getPlaytime() {
            return playtime;
        }
    }

    public class YipPlayhours {
        public String getTimeStart() {
            return timeStart;
        }

        public String getTimeEnd() {
            return timeEnd;
        }
    }

    public class YipPayment {
        public double getAmountMaxPer() {
            return amountMaxPer;
        }

        public double getAmountMaxTotal() {
            return amountMaxTotal;
        }
    }
}
