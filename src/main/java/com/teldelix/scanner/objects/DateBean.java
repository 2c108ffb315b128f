/*
 * Holds one moment as two Dates, one for UTC and one for local time, and passes them between
 * components as a Parcel or through Java serialization. The Parcel holds two longs of
 * milliseconds, UTC first.
 */
package com.teldelix.scanner.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * A moment in its UTC and its local form, as DateTimeUtilities formats it.
 */
public class DateBean implements Parcelable, Serializable {
    private Date utcDate;
    private Date localDate;

    public static final Parcelable.Creator<DateBean> CREATOR = new Parcelable.Creator<DateBean>() {
        public DateBean createFromParcel(Parcel source) {
            // The reads follow writeToParcel's order and match the constructor's order: the first
            // long becomes the UTC date and the second the local date.
            return new DateBean(new Date(source.readLong()), new Date(source.readLong()));
        }

        public DateBean[] newArray(int size) {
            return new DateBean[size];
        }
    };

    public DateBean(Date utcDate, Date localDate) {
        this.utcDate = utcDate;
        this.localDate = localDate;
    }

    public Date getUtcDate() {
        return utcDate;
    }

    public Date getLocalDate() {
        return localDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Both dates must be non-null when the bean is parcelled, because each is written through
        // getTime.
        dest.writeLong(utcDate.getTime());
        dest.writeLong(localDate.getTime());
    }
}
