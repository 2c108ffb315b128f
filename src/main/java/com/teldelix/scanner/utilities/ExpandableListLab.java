/*
 * Lazily built singleton holding 100 placeholder entries titled Item #0 to Item #99, found by
 * exact title.
 */
package com.teldelix.scanner.utilities;

import android.content.Context;

import com.teldelix.scanner.objects.ParentExpandableListObject;

import java.util.ArrayList;
import java.util.List;

public class ExpandableListLab {
    private static ExpandableListLab expandableListLab;

    private ArrayList<ParentExpandableListObject> parentExpandableListObjects;

    private ExpandableListLab(Context context) {
        parentExpandableListObjects = new ArrayList<>();
        for (int i = 0; i < 100; i++) {
            ParentExpandableListObject crime = new ParentExpandableListObject();
            crime.setTitle("Item #" + i);
            parentExpandableListObjects.add(crime);
        }
    }

    /**
     * The first call builds the list; later calls return that same instance.
     */
    public static ExpandableListLab get(Context context) {
        if (expandableListLab == null) {
            expandableListLab = new ExpandableListLab(context);
        }
        return expandableListLab;
    }

    /**
     * Returns the live list, so changes made by a caller are seen by every later get.
     */
    public List<ParentExpandableListObject> getCrimes() {
        return parentExpandableListObjects;
    }

    /**
     * Linear scan returning the first entry whose title equals the argument, or null when none
     * matches.
     */
    public ParentExpandableListObject getCrime(String title){
        for (ParentExpandableListObject parentExpandableListObject : parentExpandableListObjects){
            if (parentExpandableListObject.getTitle().equals(title)){
                return parentExpandableListObject;
            }
        }
        return null;
    }
}
