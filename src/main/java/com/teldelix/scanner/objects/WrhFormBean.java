package com.teldelix.scanner.objects;

import java.util.HashMap;

/**
 * A transfer request as the server sends it. It is a map, so Gson fills it key by key and the
 * screens read it both as a bean and as a map ("number", "toLocationName", "itemsList", ...).
 */
public class WrhFormBean extends HashMap<String, Object> {

    public String getNumber() {
        return (String) get("number");
    }

    public void setOperationId(Integer operationId) {
        put("operationId", operationId);
    }
}
