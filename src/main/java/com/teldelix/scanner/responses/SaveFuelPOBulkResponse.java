/*
 * Holds the server status and the poId returned after a bulk fuel PO save; both stay null until
 * their setters run.
 */
package com.teldelix.scanner.responses;

public class SaveFuelPOBulkResponse {
    private Integer poId;
    private ResponseBean responseBean;

    public Integer getPoId() {
        return poId;
    }

    public void setPoId(Integer poId) {
        this.poId = poId;
    }

    public ResponseBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(ResponseBean responseBean) {
        this.responseBean = responseBean;
    }
}
