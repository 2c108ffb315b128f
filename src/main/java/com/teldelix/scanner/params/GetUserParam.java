/*
 * Groups the request values for fetching a user: app user id, company, device id and an iOS flag.
 * There is no constructor and all four fields are boxed types, so each one is null until its
 * setter runs.
 */
package com.teldelix.scanner.params;

public class GetUserParam {

    private Integer idAppUser;
    private Integer company;
    private String deviceId;
    private Boolean isIOS;


    public Integer getIdAppUser() {
        return idAppUser;
    }

    public void setIdAppUser(Integer idAppUser) {
        this.idAppUser = idAppUser;
    }

    public Integer getCompany() {
        return company;
    }

    public void setCompany(Integer company) {
        this.company = company;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public Boolean getIsIOS() {
        return isIOS;
    }

    public void setIsIOS(Boolean isIOS) {
        this.isIOS = isIOS;
    }


}
