/*
 * Serializable data holder that groups several Integer ids, free-text remarks, a double grand
 * total and a list of Product entries. It has no logic: every field is set and read through plain
 * accessors. Unset Integer, String and list fields stay null, while grandTotal defaults to 0.0.
 */
package com.teldelix.scanner.objects;

import java.io.Serializable;
import java.util.List;

public class BarCodeObj implements Serializable {
    private Integer locationId ;
    private Integer employeeID ;
    private Integer operationId ;
    private Integer movementType ;
    /**
     * Primitive, so it reads 0.0 rather than null until set, unlike the Integer ids beside it.
     */
    private double grandTotal ;
    private String remarks ;
    /**
     * setData stores the given list reference and getData returns that same reference, so changes
     * made through either side show up in this object.
     */
    private List<Product> data;
    private Integer wareHouse;

    public BarCodeObj() {
    }

    public Integer getWareHouse() {
        return wareHouse;
    }

    public void setWareHouse(Integer wareHouse) {
        this.wareHouse = wareHouse;
    }

    public Integer getLocationId() {
        return locationId;
    }

    public void setLocationId(Integer locationId) {
        this.locationId = locationId;
    }

    public Integer getEmployeeID() {
        return employeeID;
    }

    public void setEmployeeID(Integer employeeID) {
        this.employeeID = employeeID;
    }

    public Integer getOperationId() {
        return operationId;
    }

    public void setOperationId(Integer operationId) {
        this.operationId = operationId;
    }

    public Integer getMovementType() {
        return movementType;
    }

    public void setMovementType(Integer movementType) {
        this.movementType = movementType;
    }

    public double getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public List<Product> getData() {
        return data;
    }

    public void setData(List<Product> data) {
        this.data = data;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }
}
