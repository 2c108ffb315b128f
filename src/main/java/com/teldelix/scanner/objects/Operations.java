package com.teldelix.scanner.objects;

/**
 * A location as loadMainLocations lists it: its id and name.
 */
public class Operations {
    private Integer id;
    private String name;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
