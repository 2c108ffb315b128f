package com.teldelix.scanner.responses;

import com.teldelix.scanner.objects.WrhFormBean;

import java.util.List;
import java.util.Map;

/**
 * The pending transfer requests: returnData.data.returnBean holds them, each read as a WrhFormBean.
 */
public class TMRFResponce {
    private String returnType;
    private String returnMessage;
    private Map<String, Map<String, List<WrhFormBean>>> returnData;

    public String getReturnType() {
        return returnType;
    }

    public String getReturnMessage() {
        return returnMessage;
    }

    public Map<String, ?> getReturnData() {
        return returnData;
    }
}
