/*
 * Pairs a response status with the list of returned sites; no constructor sets them, so both stay
 * null until their setters are called.
 */
package com.teldelix.scanner.responses;

import com.teldelix.scanner.objects.LabelValueBean;

import java.util.List;

public class GetSitesResponse {
    private ResponseBean responseBean;
    private List<LabelValueBean> sitesList;

    public ResponseBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(ResponseBean responseBean) {
        this.responseBean = responseBean;
    }

    public List<LabelValueBean> getSitesList() {
        return sitesList;
    }

    public void setSitesList(List<LabelValueBean> sitesList) {
        this.sitesList = sitesList;
    }
}
