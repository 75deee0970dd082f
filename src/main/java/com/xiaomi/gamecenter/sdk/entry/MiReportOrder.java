/*
 * Mutable delivery report for one order: the order id, whether the goods were delivered, and an
 * error message, each set and read through plain accessors.
 */
package com.xiaomi.gamecenter.sdk.entry;

import java.io.Serializable;

/** Delivery report of one order. */
public class MiReportOrder implements Serializable {
    private String cpOrderId;
    /**
     * Defaults to false until setDelivery is called, so an unfilled report reads as undelivered.
     */
    private boolean delivery;
    private String errMsg;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setDelivery(boolean delivery) {
        this.delivery = delivery;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public boolean isDelivery() {
        return delivery;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
