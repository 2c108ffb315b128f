/*
 * Writes Parcelable beans into a Parcel and reads them back through their CREATOR, checking which
 * fields survive, which come back null or at a default, and that nulls and dates make the trip
 * intact.
 */
package com.teldelix.scanner;

import android.os.Parcel;
import android.os.Parcelable;

import com.teldelix.scanner.objects.CustomRowItemBean;
import com.teldelix.scanner.objects.DateBean;
import com.teldelix.scanner.objects.DropDownFieldBean;
import com.teldelix.scanner.objects.GeneratorRunHoursBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {

    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, and rewinding to 0 lets the creator read from
        // the first value written; recycle returns the parcel to the pool, so the copy must be
        // fully built before it.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void customRowKeepsItsFieldsButNotValueOrTitle() {
        CustomRowItemBean row = new CustomRowItemBean();
        row.setLabel("Fuel level");
        row.setType("dropdown");
        row.setGroup("Generator");
        row.setFieldName(null);
        row.setFieldValues(Arrays.asList(new DropDownFieldBean("Full", "F"), new DropDownFieldBean("Half", "H")));
        row.setStatus(2);
        row.setOrder(9);
        // Value and title are set but not carried, so the copy has null for both; idType, never
        // set, comes back as 0.
        row.setValue("Half");
        row.setTitle("Checks");

        // The copy is a new object built only from the parcel's contents.
        CustomRowItemBean copy = roundTrip(row, CustomRowItemBean.CREATOR);

        assertEquals("Fuel level", copy.getLabel());
        assertEquals("dropdown", copy.getType());
        assertEquals("Generator", copy.getGroup());
        assertNull(copy.getFieldName());
        assertEquals("Half", copy.getFieldValues().get(1).getLabel());
        assertEquals("H", copy.getFieldValues().get(1).getValue());
        assertEquals(Integer.valueOf(2), copy.getStatus());
        assertEquals(Integer.valueOf(9), copy.getOrder());
        assertEquals(Integer.valueOf(0), copy.getIdType());
        assertNull(copy.getValue());
        assertNull(copy.getTitle());
    }

    @Test
    public void runHoursKeepNullsAndTheirDates() {
        GeneratorRunHoursBean bean = new GeneratorRunHoursBean();
        bean.setId(4);
        bean.setName("DG Borella");
        bean.setCapacity(40f);
        bean.setHrm(new BigDecimal("12.50"));
        Date utc = new Date(1797512700000L);
        // The local date is the UTC date plus 19800000 ms, and both are compared to the
        // millisecond after the trip.
        bean.setDateBean(new DateBean(utc, new Date(utc.getTime() + 19800000L)));

        GeneratorRunHoursBean copy = roundTrip(bean, GeneratorRunHoursBean.CREATOR);

        assertEquals(Integer.valueOf(4), copy.getId());
        // idSite, runHoursRMS and lastServiceDate are never set, so their nulls must survive; hrm
        // 12.50 keeps its trailing zero in getHrmLbl.
        assertNull(copy.getIdSite());
        assertEquals("DG Borella", copy.getName());
        assertEquals(Float.valueOf(40f), copy.getCapacity());
        assertEquals("12.50", copy.getHrmLbl());
        assertNull(copy.getRunHoursRMS());
        assertEquals(utc, copy.getDateBean().getUtcDate());
        assertEquals(utc.getTime() + 19800000L, copy.getDateBean().getLocalDate().getTime());
        assertNull(copy.getLastServiceDate());
    }
}
