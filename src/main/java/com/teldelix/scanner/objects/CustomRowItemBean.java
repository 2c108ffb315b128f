/*
 * Describes one custom field row, with a label, a value, type and group strings, several Integer
 * ids, a display order and optional drop-down choices. It can be passed between Android components
 * as a Parcelable and sorted as a Comparable. Sorting goes by title, then by order. Neither value
 * nor title is parceled, and title is also transient, so Java serialization drops it too; title
 * must be set again after either round trip before compareTo is used.
 */
package com.teldelix.scanner.objects;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class CustomRowItemBean implements Serializable, Parcelable, Comparable<CustomRowItemBean> {
    private String label;
    private Object value;
    private String type, group;
    private Integer idType;
    private Integer status;
    private Integer customId;
    private Integer tableColumnId;
    private Integer baseEntityId;
    private Integer order;
    /**
     * Not written by writeToParcel and skipped by Java serialization, so only instances filled in
     * memory carry it; compareTo dereferences it on this object.
     */
    private transient String title;
    /**
     * Starts as an empty string, but after a parcel round trip it holds whatever was written,
     * which can be null.
     */
    private String fieldName = "";
    private List<DropDownFieldBean> fieldValues;

    /**
     * Required by Parcelable; it rebuilds instances through the protected Parcel constructor
     * below.
     */
    public static final Parcelable.Creator<CustomRowItemBean> CREATOR = new Parcelable.Creator<CustomRowItemBean>() {
        public CustomRowItemBean createFromParcel(Parcel in) {
            return new CustomRowItemBean(in);
        }

        public CustomRowItemBean[] newArray(int size) {
            return new CustomRowItemBean[size];
        }
    };

    public CustomRowItemBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. value and title are not in the
     * stream and remain null. Integer fields come back from readInt, so one that was null before
     * writing reads back as 0, not null.
     */
    protected CustomRowItemBean(Parcel in) {
        this.label = in.readString();
        this.type = in.readString();
        this.group = in.readString();
        this.fieldName = in.readString();
        // Needs DropDownFieldBean.CREATOR to rebuild the typed list that writeTypedList wrote.
        this.fieldValues = in.createTypedArrayList(DropDownFieldBean.CREATOR);
        this.idType = in.readInt();
        this.status = in.readInt();
        this.customId = in.readInt();
        this.tableColumnId = in.readInt();
        this.baseEntityId = in.readInt();
        this.order = in.readInt();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public Integer getIdType() {
        return idType;
    }

    public void setIdType(Integer idType) {
        this.idType = idType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Integer getCustomId() {
        return customId;
    }

    public void setCustomId(Integer customId) {
        this.customId = customId;
    }

    public Integer getTableColumnId() {
        return tableColumnId;
    }

    public void setTableColumnId(Integer tableColumnId) {
        this.tableColumnId = tableColumnId;
    }

    public Integer getBaseEntityId() {
        return baseEntityId;
    }

    public void setBaseEntityId(Integer baseEntityId) {
        this.baseEntityId = baseEntityId;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public List<DropDownFieldBean> getFieldValues() {
        return fieldValues;
    }

    public void setFieldValues(List<DropDownFieldBean> fieldValues) {
        this.fieldValues = fieldValues;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Every field is always written so the reading constructor stays aligned
        parcel.writeString(this.label);
        parcel.writeString(this.type);
        parcel.writeString(this.group);
        parcel.writeString(this.fieldName);
        parcel.writeTypedList(this.fieldValues);
        // writeInt takes a primitive, so null Integers are written as 0; for example an unset
        // order is read back as 0.
        parcel.writeInt(this.idType != null ? this.idType : 0);
        parcel.writeInt(this.status != null ? this.status : 0);
        parcel.writeInt(this.customId != null ? this.customId : 0);
        parcel.writeInt(this.tableColumnId != null ? this.tableColumnId : 0);
        parcel.writeInt(this.baseEntityId != null ? this.baseEntityId : 0);
        parcel.writeInt(this.order != null ? this.order : 0);
    }

    /**
     * Orders by title first, and only equal titles let order decide. Example: titles "A" and "A"
     * with orders 1 and 3 give -1, while titles "A" and "B" give a negative value whatever the
     * orders are. If either order is null the result stays 0, so such rows count as equal within
     * one title.
     */
    @Override
    public int compareTo(CustomRowItemBean customRowItemBean) {
        int value = 0;
        if (this.title.equals(customRowItemBean.title)) {
            if (this.order != customRowItemBean.order && this.order != null && customRowItemBean.order != null) {
                value = this.order.compareTo(customRowItemBean.order);
            }
        } else {
            value = this.title.compareTo(customRowItemBean.title);
        }
        return value;
    }
}
