/*
 * Carries a status message and a description from the server, and defines the status strings that
 * the tasks compare against with String.contains.
 */
package com.teldelix.scanner.responses;

import org.json.JSONObject;

public class ResponseBean {

    /**
     * The match is case-sensitive, so "Invalid Parameters" does not contain INVALID's "invalid";
     * for that reason callers check this constant separately.
     */
    public static final String INVALID_PARAMETERS = "Invalid Parameters";
    public static final String INVALID = "invalid";
    public static final String FAILURE = "FAILURE";
    public static final String VALID =  "SUCCESFUL";

    private String message;
    private String description;

    public ResponseBean()
    {

    }

    public ResponseBean(String Message,String Description)
    {
        this.message = Message;
        this.description = Description;
    }
    public ResponseBean(String Message)
    {
        this.message = Message;
    }

    /**
     * Reads message and description only when the key is present and not JSON null, and leaves the
     * field null otherwise.
     */
    public ResponseBean(JSONObject jsonObject){
        if(!jsonObject.isNull("message"))
            message = jsonObject.optString("message",null);
        if(!jsonObject.isNull("description"))
            description = jsonObject.optString("description",null);
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
