/*
 * Carries the user's identity, warehouse and operation fields. The JSON constructor fills each
 * field from the key of the same name. The no-argument constructor leaves every field unset, for
 * callers that use the setters instead.
 */
package com.teldelix.scanner.objects;

import org.json.JSONObject;

public class User {
    /**
     * Boxed, so it stays null when the JSON has no id; wrhId and operationId are primitive and
     * stay 0 in that case.
     */
    private Integer id;
    private String name;
    private String username;
    private String password;
    private String gcmToken;
    private String employeeId;
    private int wrhId;
    private String wrhName;
    private int operationId;
    private String operationName;

    public int getWrhId() {
        return wrhId;
    }

    public int getOperationId()
    {
        return  operationId;
    }

    public void setOperationId(int operationId)
    {
        this.operationId = operationId;
    }


    public String getOperationName()
    {
        return  operationName;
    }

    public void setOperationName(String operationName)
    {
        this.operationName=operationName;
    }





    public void setWrhId(int wrhId) {
        this.wrhId = wrhId;
    }

    public String getWrhName() {
        return wrhName;
    }

    public void setWrhName(String wrhName) {
        this.wrhName = wrhName;
    }

    /**
     * Each key is read only when JSONObject.isNull is false, which means the key exists and is not
     * JSON null; otherwise the field keeps its default. For a present value, optInt converts
     * numeric strings and gives 0 for non-numeric ones, and optString returns the value as a
     * string. For example, {"id":"7","wrhId":null} sets id to 7 and leaves wrhId at 0.
     */
    public User(JSONObject jsonObject){
        if(!jsonObject.isNull("id"))
            setId(jsonObject.optInt("id"));
        if(!jsonObject.isNull("name"))
            setName(jsonObject.optString("name",null));
        if(!jsonObject.isNull("username"))
            setUsername(jsonObject.optString("username",null));
        if(!jsonObject.isNull("gcmToken"))
            setGcmToken(jsonObject.optString("gcmToken",null));
        if(!jsonObject.isNull("employeeId"))
            setEmployeeId(jsonObject.optString("employeeId",null));
        if(!jsonObject.isNull("password"))
            setPassword(jsonObject.optString("password",null));
        if(!jsonObject.isNull("wrhId"))
            setWrhId(jsonObject.optInt("wrhId"));
        if(!jsonObject.isNull("wrhName"))
            setWrhName(jsonObject.optString("wrhName",null));
        if (!jsonObject.isNull("operationId"))
            setOperationId(jsonObject.optInt("operationId"));
        if(!jsonObject.isNull("operationName"))
            setOperationName(jsonObject.optString("operationName",null));

    }

    public User() {

    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getGcmToken() {
        return gcmToken;
    }

    public void setGcmToken(String gcmToken) {
        this.gcmToken = gcmToken;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


}
