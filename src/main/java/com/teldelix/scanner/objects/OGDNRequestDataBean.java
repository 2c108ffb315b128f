package com.teldelix.scanner.objects;

import java.io.Serializable;

/**
 * One line of a dispatch note: a scanned barcode and its count.
 */
public class OGDNRequestDataBean implements Serializable {
    private String barcode;
    private Integer qty;

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setQty(Integer qty) {
        this.qty = qty;
    }
}
