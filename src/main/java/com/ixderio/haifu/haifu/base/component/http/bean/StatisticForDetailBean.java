/*
 * Holds the parsed result of a statistics request: an outcome flag, an error code and message, and
 * a data object with one summary per key. The outer class carries the outcome. DataBean groups
 * five nested beans, and each of those has the same eight fields: two charge strings, a lastNo
 * string, income, transaction count, discount, refund amount and refund count. Gson, as GsonUtils
 * uses it with default settings, fills fields by their exact names. So success, err_code, err_msg
 * and data must match the response keys letter for letter, including the underscores and the
 * lowercase parts of totaldiscount and totalrefund.
 */
package com.ixderio.haifu.haifu.base.component.http.bean;

/**
 * Getters and setters only move values and no method checks consistency, so success true with a
 * nonzero err_code is stored as given.
 */
public class StatisticForDetailBean {

    /**
     * Reads false both when the response says so and when the key is missing, because Gson leaves
     * an absent boolean at its default.
     */
    private boolean success;
    /**
     * An absent code reads as 0, which callers cannot tell apart from a 0 that was actually sent.
     */
    private int err_code;
    private String err_msg;
    /**
     * Null when the response has no data key or sends it as null, so callers must test it before
     * reaching any nested summary.
     */
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getErr_code() {
        return err_code;
    }

    public void setErr_code(int err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each of the five fields is independent, so a response may fill some and leave others null.
     * The getters return whatever was set and never create a default object.
     */
    public static class DataBean {

        /**
         * The five nested classes below are separate types with identical fields and no shared
         * supertype, so code that handles them alike has to name each class.
         */
        private AliBean ali;
        private BestBean best;
        private LakalaBean lakala;
        private MybankBean mybank;
        private WxBean wx;

        public WxBean getWx() {
            return wx;
        }

        public void setWx(WxBean wx) {
            this.wx = wx;
        }

        public LakalaBean getLakala() {
            return lakala;
        }

        public void setLakala(LakalaBean lakala) {
            this.lakala = lakala;
        }

        public BestBean getBest() {
            return best;
        }

        public void setBest(BestBean best) {
            this.best = best;
        }

        public AliBean getAli() {
            return ali;
        }

        public void setAli(AliBean ali) {
            this.ali = ali;
        }

        public MybankBean getMybank() {
            return mybank;
        }

        public void setMybank(MybankBean mybank) {
            this.mybank = mybank;
        }

        /**
         * Amounts are doubles and counts are ints, while charge, settlementCharge and lastNo stay
         * strings. A value such as "12.50" therefore arrives as text, and any arithmetic on the
         * charges needs a parse by the caller.
         */
        public static class MybankBean {

            /**
             * Stored exactly as received; an empty or non-numeric value is kept, and nothing here
             * checks its format.
             */
            private String charge;
            private String lastNo;
            private String settlementCharge;
            /**
             * An absent key leaves 0.0, the same as a sent zero.
             */
            private double totalIncome;

            /**
             * A JSON number with a fraction, or one above Integer.MAX_VALUE, cannot be stored in
             * this int, so Gson fails the whole parse and GsonUtils returns null for the entire
             * response.
             */
            private int totalTransNumber;
            /**
             * Spelled with a lowercase d, so only the key totaldiscount fills it; a key written
             * totalDiscount is ignored and this stays 0.0.
             */
            private double totaldiscount;
            /**
             * Stored independently of totalrefundNumber, so nothing checks that a nonzero amount
             * comes with a nonzero count.
             */
            private double totalrefund;
            private int totalrefundNumber;

            public double getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(double totalIncome) {
                this.totalIncome = totalIncome;
            }

            /**
             * Returned exactly as parsed; this class never subtracts it from totalIncome, so a net
             * figure such as 100.0 minus 20.0 giving 80.0 is for the caller to compute.
             */
            public double getTotalrefund() {
                return totalrefund;
            }

            public void setTotalrefund(double totalrefund) {
                this.totalrefund = totalrefund;
            }

            public double getTotaldiscount() {
                return totaldiscount;
            }

            public void setTotaldiscount(double totaldiscount) {
                this.totaldiscount = totaldiscount;
            }

            public int getTotalrefundNumber() {
                return totalrefundNumber;
            }

            public void setTotalrefundNumber(int totalrefundNumber) {
                this.totalrefundNumber = totalrefundNumber;
            }

            public int getTotalTransNumber() {
                return totalTransNumber;
            }

            public void setTotalTransNumber(int totalTransNumber) {
                this.totalTransNumber = totalTransNumber;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getSettlementCharge() {
                return settlementCharge;
            }

            public void setSettlementCharge(String settlementCharge) {
                this.settlementCharge = settlementCharge;
            }

            public String getLastNo() {
                return lastNo;
            }

            public void setLastNo(String lastNo) {
                this.lastNo = lastNo;
            }
        }

        /**
         * Same layout as MybankBean field for field. A change to one summary shape has to be
         * repeated in all five classes, or the keys will map differently between them.
         */
        public static class AliBean {

            private String charge;
            private String lastNo;
            private String settlementCharge;
            /**
             * No field in this class is derived from another; each is set only from its own key.
             */
            private double totalIncome;
            private int totalTransNumber;
            private double totaldiscount;
            private double totalrefund;
            private int totalrefundNumber;

            public double getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(double totalIncome) {
                this.totalIncome = totalIncome;
            }

            public double getTotalrefund() {
                return totalrefund;
            }

            public void setTotalrefund(double totalrefund) {
                this.totalrefund = totalrefund;
            }

            public double getTotaldiscount() {
                return totaldiscount;
            }

            public void setTotaldiscount(double totaldiscount) {
                this.totaldiscount = totaldiscount;
            }

            public int getTotalrefundNumber() {
                return totalrefundNumber;
            }

            public void setTotalrefundNumber(int totalrefundNumber) {
                this.totalrefundNumber = totalrefundNumber;
            }

            public int getTotalTransNumber() {
                return totalTransNumber;
            }

            public void setTotalTransNumber(int totalTransNumber) {
                this.totalTransNumber = totalTransNumber;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getSettlementCharge() {
                return settlementCharge;
            }

            public void setSettlementCharge(String settlementCharge) {
                this.settlementCharge = settlementCharge;
            }

            public String getLastNo() {
                return lastNo;
            }

            public void setLastNo(String lastNo) {
                this.lastNo = lastNo;
            }
        }

        /**
         * Third of the five identical summary shapes; Gson fills it only when data holds a best
         * key, and otherwise getBest() returns null.
         */
        public static class BestBean {

            private String charge;
            private String lastNo;
            private String settlementCharge;
            private double totalIncome;
            /**
             * Like the other counts, a missing key gives 0 rather than null, because the field is
             * a primitive int.
             */
            private int totalTransNumber;
            private double totaldiscount;
            private double totalrefund;
            private int totalrefundNumber;

            public double getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(double totalIncome) {
                this.totalIncome = totalIncome;
            }

            public double getTotalrefund() {
                return totalrefund;
            }

            public void setTotalrefund(double totalrefund) {
                this.totalrefund = totalrefund;
            }

            public double getTotaldiscount() {
                return totaldiscount;
            }

            public void setTotaldiscount(double totaldiscount) {
                this.totaldiscount = totaldiscount;
            }

            public int getTotalrefundNumber() {
                return totalrefundNumber;
            }

            public void setTotalrefundNumber(int totalrefundNumber) {
                this.totalrefundNumber = totalrefundNumber;
            }

            public int getTotalTransNumber() {
                return totalTransNumber;
            }

            public void setTotalTransNumber(int totalTransNumber) {
                this.totalTransNumber = totalTransNumber;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getSettlementCharge() {
                return settlementCharge;
            }

            public void setSettlementCharge(String settlementCharge) {
                this.settlementCharge = settlementCharge;
            }

            public String getLastNo() {
                return lastNo;
            }

            public void setLastNo(String lastNo) {
                this.lastNo = lastNo;
            }
        }

        /**
         * Fourth identical summary shape, filled from the lakala key of data.
         */
        public static class LakalaBean {

            private String charge;
            private String lastNo;
            private String settlementCharge;
            private double totalIncome;
            private int totalTransNumber;
            private double totaldiscount;
            private double totalrefund;
            private int totalrefundNumber;

            public double getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(double totalIncome) {
                this.totalIncome = totalIncome;
            }

            public double getTotalrefund() {
                return totalrefund;
            }

            public void setTotalrefund(double totalrefund) {
                this.totalrefund = totalrefund;
            }

            public double getTotaldiscount() {
                return totaldiscount;
            }

            public void setTotaldiscount(double totaldiscount) {
                this.totaldiscount = totaldiscount;
            }

            public int getTotalrefundNumber() {
                return totalrefundNumber;
            }

            public void setTotalrefundNumber(int totalrefundNumber) {
                this.totalrefundNumber = totalrefundNumber;
            }

            public int getTotalTransNumber() {
                return totalTransNumber;
            }

            public void setTotalTransNumber(int totalTransNumber) {
                this.totalTransNumber = totalTransNumber;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getSettlementCharge() {
                return settlementCharge;
            }

            public void setSettlementCharge(String settlementCharge) {
                this.settlementCharge = settlementCharge;
            }

            public String getLastNo() {
                return lastNo;
            }

            public void setLastNo(String lastNo) {
                this.lastNo = lastNo;
            }
        }

        /**
         * Last summary shape, filled from the wx key. Like the others it has only the implicit
         * no-argument constructor, which Gson calls before setting the fields.
         */
        public static class WxBean {

            /**
             * Kept as a string, so leading zeros in a value such as "0042" survive the parse.
             */
            private String charge;
            private String lastNo;
            private String settlementCharge;
            private double totalIncome;

            /**
             * Set only from totalTransNumber in the response; nothing here counts or adds up the
             * other fields.
             */
            private int totalTransNumber;
            private double totaldiscount;
            private double totalrefund;
            private int totalrefundNumber;

            public double getTotalIncome() {
                return totalIncome;
            }

            public void setTotalIncome(double totalIncome) {
                this.totalIncome = totalIncome;
            }

            public double getTotalrefund() {
                return totalrefund;
            }

            public void setTotalrefund(double totalrefund) {
                this.totalrefund = totalrefund;
            }

            public double getTotaldiscount() {
                return totaldiscount;
            }

            public void setTotaldiscount(double totaldiscount) {
                this.totaldiscount = totaldiscount;
            }

            public int getTotalrefundNumber() {
                return totalrefundNumber;
            }

            public void setTotalrefundNumber(int totalrefundNumber) {
                this.totalrefundNumber = totalrefundNumber;
            }

            public int getTotalTransNumber() {
                return totalTransNumber;
            }

            public void setTotalTransNumber(int totalTransNumber) {
                this.totalTransNumber = totalTransNumber;
            }

            public String getCharge() {
                return charge;
            }

            public void setCharge(String charge) {
                this.charge = charge;
            }

            public String getSettlementCharge() {
                return settlementCharge;
            }

            public void setSettlementCharge(String settlementCharge) {
                this.settlementCharge = settlementCharge;
            }

            /**
             * Returns null when the key was missing or sent as null.
             */
            public String getLastNo() {
                return lastNo;
            }

            public void setLastNo(String lastNo) {
                this.lastNo = lastNo;
            }
        }
    }
}
