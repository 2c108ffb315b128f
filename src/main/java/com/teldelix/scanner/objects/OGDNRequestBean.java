package com.teldelix.scanner.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Goods dispatch note sent to saveGdn: the transfer request number, who issues it, from which
 * warehouse, and the scanned lines.
 */
public class OGDNRequestBean implements Serializable {
    private String number;
    private Integer employeeId;
    private Integer fromWarehouseId;
    private List<OGDNRequestDataBean> dataObjectList = new ArrayList<>();

    public void setNumber(String number) {
        this.number = number;
    }

    public void setEmployeeId(Integer employeeId) {
        this.employeeId = employeeId;
    }

    public void setFromWarehouseId(Integer fromWarehouseId) {
        this.fromWarehouseId = fromWarehouseId;
    }

    public List<OGDNRequestDataBean> getDataObjectList() {
        return dataObjectList;
    }

    public void setDataObjectList(List<OGDNRequestDataBean> dataObjectList) {
        this.dataObjectList = dataObjectList;
    }
}
