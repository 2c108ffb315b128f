package com.teldelix.scanner.objects;

/**
 * A name with its id, as the sites list sends them.
 */
public class LabelValueBean {
    private String label;
    private Integer value;

    public String getLabel() {
        return label;
    }

    public Integer getValue() {
        return value;
    }
}
