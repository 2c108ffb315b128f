package com.teldelix.scanner.objects;

/**
 * One entry of the navigation drawer: its text and icon.
 */
public class DrawerObject {
    private String name;
    private int iconId;

    public DrawerObject(String name, int iconId) {
        this.name = name;
        this.iconId = iconId;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }
}
