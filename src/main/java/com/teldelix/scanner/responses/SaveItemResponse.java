package com.teldelix.scanner.responses;

import java.util.Map;

/**
 * The server's answer to a save: its type (matched against ResponseBean's words), its message and
 * any data it returns, such as the "Errors" list of a refused stock entry.
 */
public class SaveItemResponse {
    private String returnType;
    private String returnMessage;
    private Map<String, Object> returnData;

    public String getReturnType() {
        return returnType;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public Map<String, Object> getReturnData() {
        return returnData;
    }
}
