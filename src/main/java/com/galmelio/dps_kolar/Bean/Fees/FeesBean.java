/*
 * Holds one fee payment record as strings: fee type, invoice ID, payment and period dates, and the
 * payable, received and paid amounts, all set through the constructor and read or replaced through
 * getters and setters. The pay-month start and end are not constructor arguments, so they stay
 * null until their setters are called. Alongside the per-record fields, the class carries public
 * static String arrays that belong to the class rather than to any instance, so every caller that
 * reads or assigns them sees the same arrays.
 */
package com.galmelio.dps_kolar.Bean.Fees;

public class FeesBean {
    private String feetypeString, invoiceID, paidOn, from_date, to_date, payableAmt, amtReciver, paidAmt, madeOn;
    private String paymonthStart, paymonthEnd;

    /**
     * Declared with no initializer, so each array is null until some code assigns it; as statics
     * they are shared by all FeesBean instances and all callers.
     */
    public static String[] total, from, to, concession, payable_amount, fee_head, amount_received, feetype,
            paid_on, invoiceId, paid_amount, payment_made_on, payment_mode,due_fee,due_amount,paymonthstart,paymonthsend;

    /**
     * Arguments are stored in the order given, with no parsing or checks, so amounts and dates
     * keep whatever text the caller passes, including null or empty strings.
     */
    public FeesBean(String feetypeString, String invoiceID, String paidOn, String from_date, String to_date, String payableAmt, String amtReciver, String paidAmt, String madeOn) {
        this.feetypeString = feetypeString;
        this.invoiceID = invoiceID;
        this.paidOn = paidOn;
        this.from_date = from_date;
        this.to_date = to_date;
        this.payableAmt = payableAmt;
        this.amtReciver = amtReciver;
        this.paidAmt = paidAmt;
        this.madeOn = madeOn;
    }

    public String getFeetypeString() {
        return feetypeString;
    }

    public void setFeetypeString(String feetypeString) {
        this.feetypeString = feetypeString;
    }

    public String getInvoiceID() {
        return invoiceID;
    }

    public void setInvoiceID(String invoiceID) {
        this.invoiceID = invoiceID;
    }

    public String getPaidOn() {
        return paidOn;
    }

    public void setPaidOn(String paidOn) {
        this.paidOn = paidOn;
    }

    public String getFrom_date() {
        return from_date;
    }

    public void setFrom_date(String from_date) {
        this.from_date = from_date;
    }

    public String getTo_date() {
        return to_date;
    }

    public void setTo_date(String to_date) {
        this.to_date = to_date;
    }

    public String getPayableAmt() {
        return payableAmt;
    }

    public void setPayableAmt(String payableAmt) {
        this.payableAmt = payableAmt;
    }

    public String getAmtReciver() {
        return amtReciver;
    }

    public void setAmtReciver(String amtReciver) {
        this.amtReciver = amtReciver;
    }

    public String getPaidAmt() {
        return paidAmt;
    }

    public void setPaidAmt(String paidAmt) {
        this.paidAmt = paidAmt;
    }

    public String getMadeOn() {
        return madeOn;
    }

    public void setMadeOn(String madeOn) {
        this.madeOn = madeOn;
    }

    public String getPaymonthStart() {
        return paymonthStart;
    }

    public void setPaymonthStart(String paymonthStart) {
        this.paymonthStart = paymonthStart;
    }

    public String getPaymonthEnd() {
        return paymonthEnd;
    }

    public void setPaymonthEnd(String paymonthEnd) {
        this.paymonthEnd = paymonthEnd;
    }
}
