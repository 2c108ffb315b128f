/*
 * Wraps a login reply as a status bean plus the user record, and builds both from JSON through the
 * ResponseBean and User JSON constructors.
 */
package com.teldelix.scanner.responses;

import com.teldelix.scanner.objects.User;

import org.json.JSONObject;

public class LoginResponse {
    private ResponseBean responseBean;
    private User userBean;

    /**
     * A missing or null "responseBean" or "userBean" key leaves that field null, so
     * getResponseBean and getUserBean can return null.
     */
    public LoginResponse(JSONObject jsonObject){
        if(!jsonObject.isNull("responseBean"))
            setResponseBean(new ResponseBean(jsonObject.optJSONObject("responseBean")));
        if(!jsonObject.isNull("userBean")){
            setUserBean(new User(jsonObject.optJSONObject("userBean")));
        }
    }

    public LoginResponse() {

    }

    public ResponseBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(ResponseBean responseBean) {
        this.responseBean = responseBean;
    }

    public User getUserBean() {
        return userBean;
    }

    public void setUserBean(User userBean) {
        this.userBean = userBean;
    }
}
