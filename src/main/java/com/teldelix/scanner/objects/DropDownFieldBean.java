/*
 * Holds one choice of a drop-down: the shown label and the stored value. The choice passes between
 * components as a Parcel of two strings, label first, or through Java serialization.
 */
package com.teldelix.scanner.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One choice of a drop-down field: the text shown and the value kept.
 */
public class DropDownFieldBean implements Parcelable, Serializable {
    private String label;
    private String value;

    public static final Parcelable.Creator<DropDownFieldBean> CREATOR = new Parcelable.Creator<DropDownFieldBean>() {
        public DropDownFieldBean createFromParcel(Parcel source) {
            // The reads follow writeToParcel's order, so the first string goes back into label and
            // the second into value.
            return new DropDownFieldBean(source.readString(), source.readString());
        }

        public DropDownFieldBean[] newArray(int size) {
            return new DropDownFieldBean[size];
        }
    };

    public DropDownFieldBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel.writeString accepts null, so a choice with a missing label or value survives the
        // round trip as null.
        dest.writeString(label);
        dest.writeString(value);
    }
}
