/*
 * Holds the server status and the cmId returned by a save; both fields are null until their
 * setters run.
 */
package com.teldelix.scanner.responses;

public class SaveCmResponse {
    private Integer cmId;
    private ResponseBean responseBean;

    public Integer getCmId() {
        return cmId;
    }

    public void setCmId(Integer cmId) {
        this.cmId = cmId;
    }

    public ResponseBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(ResponseBean responseBean) {
        this.responseBean = responseBean;
    }
}
