/*
 * Holds the server status and the deliveryId returned by a site fuel delivery save; there is no
 * constructor, so both stay null until set.
 */
package com.teldelix.scanner.responses;

public class SaveSiteFuelDeliveryResponse {
    private ResponseBean responseBean;
    private Integer deliveryId;

    public ResponseBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(ResponseBean responseBean) {
        this.responseBean = responseBean;
    }

    public Integer getDeliveryId() {
        return deliveryId;
    }

    public void setDeliveryId(Integer deliveryId) {
        this.deliveryId = deliveryId;
    }
}
