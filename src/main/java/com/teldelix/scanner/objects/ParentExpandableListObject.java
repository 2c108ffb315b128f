package com.teldelix.scanner.objects;

/**
 * A parent row of the expandable list, known by its title.
 */
public class ParentExpandableListObject {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
