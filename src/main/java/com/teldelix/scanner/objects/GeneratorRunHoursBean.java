/*
 * Bean holding Integer ids, names, a Float capacity, BigDecimal hour values, a DateBean and a
 * last-service date; it can be passed between Android components as a Parcelable and is also
 * Serializable. writeToParcel and the Parcel constructor must keep the same field order. Nullable
 * values survive parceling through writeValue and writeSerializable, and the date travels as epoch
 * milliseconds. The Lbl getters turn null values into display strings such as "0" or "N/A", and
 * setHrmLbl parses text back into the hrm BigDecimal.
 */
package com.teldelix.scanner.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldelix.scanner.utilities.DateTimeUtilities;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class GeneratorRunHoursBean implements Parcelable, Serializable {

    private Integer id;
    private Integer idSiteGenerator;
    private Integer idSite;
    private String name;
    private String engineName;
    private Float capacity;
    private BigDecimal hrm;
    private BigDecimal runHoursRMS;
    private DateBean dateBean;
    /**
     * Parceled as epoch milliseconds, with -1 standing for null.
     */
    private Date lastServiceDate;
    private BigDecimal lastServiceRH;

    /**
     * Used by Android to rebuild instances through the protected Parcel constructor, including
     * when another Parcelable reads this one with readParcelable.
     */
    public static final Parcelable.Creator<GeneratorRunHoursBean> CREATOR = new Parcelable.Creator<GeneratorRunHoursBean>() {
        public GeneratorRunHoursBean createFromParcel(Parcel source) {
            return new GeneratorRunHoursBean(source);
        }

        @Override
        public GeneratorRunHoursBean[] newArray(int size) {
            return new GeneratorRunHoursBean[size];
        }
    };

    /**
     * Empty Constructor
     */
    public GeneratorRunHoursBean() {

    }


    /**
     * The write order here is the read order of the Parcel constructor. Adding, removing or moving
     * a field on one side only would misread every field after it. writeValue is used for Integer
     * and Float so that null survives the round trip, which writeInt could not do.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(idSiteGenerator);
        dest.writeValue(idSite);
        dest.writeString(name);
        dest.writeString(engineName);
        dest.writeValue(capacity);
        dest.writeSerializable(hrm);
        dest.writeSerializable(runHoursRMS);
        // A null dateBean may be written; the constructor reads it back with DateBean's class
        // loader.
        dest.writeParcelable(dateBean,flags);
        // A null date becomes -1 and the constructor maps -1 back to null; for example, a date at
        // 1000 ms is written as 1000 and restored as new Date(1000).
        dest.writeLong(lastServiceDate != null ? lastServiceDate.getTime() : -1);
        dest.writeSerializable(lastServiceRH);
    }

    protected GeneratorRunHoursBean(Parcel in) {
        // readValue needs a class loader to resolve the boxed type, and each cast matches the type
        // that writeValue stored at that position.
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idSiteGenerator =(Integer) in.readValue(Integer.class.getClassLoader());
        this.idSite = (Integer) in.readValue(Integer.class.getClassLoader());
        this.name = in.readString();
        this.engineName = in.readString();
        this.capacity = (Float) in.readValue(Float.class.getClassLoader());
        this.hrm = (BigDecimal) in.readSerializable();
        this.runHoursRMS = (BigDecimal) in.readSerializable();
        this.dateBean = in.readParcelable(DateBean.class.getClassLoader());
        long tmpLastServiceDate = in.readLong();
        this.lastServiceDate = tmpLastServiceDate == -1 ? null : new Date(tmpLastServiceDate);
        this.lastServiceRH = (BigDecimal) in.readSerializable();
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIdSiteGenerator() {
        return idSiteGenerator;
    }

    public void setIdSiteGenerator(Integer idSiteGenerator) {
        this.idSiteGenerator = idSiteGenerator;
    }

    public Integer getIdSite() {
        return idSite;
    }

    public void setIdSite(Integer idSite) {
        this.idSite = idSite;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEngineName() {
        return engineName;
    }

    public void setEngineName(String engineName) {
        this.engineName = engineName;
    }

    public Float getCapacity() {
        return capacity;
    }

    /**
     * Null capacity shows as "0"; otherwise Float.toString is used, so 7.5f gives "7.5".
     */
    public String getCapacityLbl() {
        return capacity == null ? "0" : capacity.toString();
    }

    public void setCapacity(Float capacity) {
        this.capacity = capacity;
    }

    /**
     * Null hrm shows as "0"; otherwise BigDecimal.toString is used, which keeps the scale, so
     * 12.50 shows as "12.50".
     */
    public String getHrmLbl() {
        return this.hrm != null ? this.hrm.toString() : "0";
    }

    /**
     * Null or empty text is ignored and the previous hrm is kept, so clearing the input does not
     * reset the value. Any other text must be a valid decimal or new BigDecimal throws
     * NumberFormatException; for example, "12.5" stores 12.5.
     */
    public void setHrmLbl(String hrm) {
        if (hrm != null && hrm.length() > 0) {
            this.hrm = new BigDecimal(hrm);
        }
    }

    public BigDecimal getHrm() {
        return hrm;
    }

    public void setHrm(BigDecimal hrm) {
        this.hrm = hrm;
    }

    public BigDecimal getRunHoursRMS() {
        return runHoursRMS;
    }

    public void setRunHoursRMS(BigDecimal runHoursRMS) {
        this.runHoursRMS = runHoursRMS;
    }

    public DateBean getDateBean() {
        return dateBean;
    }

    public void setDateBean(DateBean dateBean) {
        this.dateBean = dateBean;
    }

    public Date getLastServiceDate() {
        return lastServiceDate;
    }

    /**
     * Shows "N/A" when no service date is set, otherwise the date rendered by the dateFormatUtc
     * formatter held by the DateTimeUtilities instance.
     */
    public String getLastServiceDateLbl() {
        return lastServiceDate == null ? "N/A" : DateTimeUtilities.getInstance().dateFormatUtc.format(lastServiceDate);
    }

    public void setLastServiceDate(Date lastServiceDate) {
        this.lastServiceDate = lastServiceDate;
    }

    public BigDecimal getLastServiceRH() {
        return lastServiceRH;
    }

    /**
     * Null shows as "0", the same default that the capacity and hrm labels use.
     */
    public String getLastServiceRHLbl() {
        return lastServiceRH == null ? "0" : lastServiceRH.toString();
    }

    public void setLastServiceRH(BigDecimal lastServiceRH) {
        this.lastServiceRH = lastServiceRH;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
