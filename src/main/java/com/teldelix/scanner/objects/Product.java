package com.teldelix.scanner.objects;

import java.io.Serializable;

/**
 * One scanned line of a stock entry: the item's barcode, how many were scanned and the price.
 */
public class Product implements Serializable {
    private String item;
    private Integer quantity;
    private Double price;

    public Product(String item, Integer quantity, Double price) {
        this.item = item;
        this.quantity = quantity;
        this.price = price;
    }
}
