/*
 * Checks list adapters, view holders and a data-binding layout in isolation: each test builds its
 * views itself, with a SignInActivity used only for its context and resources, feeds beans, and
 * reads back text, drawables, rotation or callbacks. RecyclerViews get a fixed measure and layout
 * pass through layOut(), because they attach no child views until laid out, so getChildCount and
 * getChildAt only work after it.
 */
package com.teldelix.scanner;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelix.scanner.adapters.ShelfListAdapter;
import com.teldelix.scanner.adapters.WarehouseRequestListAdapter;
import com.teldelix.scanner.databinding.GenRunHoursItemBinding;
import com.teldelix.scanner.objects.GeneratorRunHoursBean;
import com.teldelix.scanner.objects.ShelfListObject;
import com.teldelix.scanner.objects.WrhFormBean;
import com.teldelix.scanner.utilities.ExpandableListLab;
import com.teldelix.scanner.viewHoldes.ExpandableChildViewHolder;
import com.teldelix.scanner.viewHoldes.ExpandableParentViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ListsAndBindingTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
    }

    /**
     * Drawables loaded from one resource share a ConstantState, so assertSame checks that the
     * ImageView shows that resource without comparing pixels.
     */
    private void assertCircle(int drawable, View row, int circle) {
        ImageView image = (ImageView) row.findViewById(circle);
        assertSame(activity.getDrawable(drawable).getConstantState(), image.getDrawable().getConstantState());
    }

    private static void layOut(RecyclerView list) {
        // EXACTLY fixes the list at 480 by 800 pixels whatever its layout parameters say; calling
        // this again after an adapter change applies that change to the attached children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static String detailRow(RecyclerView list, int row) {
        View view = list.getChildAt(row);
        return ((TextView) view.findViewById(R.id.label)).getText() + ": " + ((TextView) view.findViewById(R.id.value)).getText();
    }

    @Test
    public void requestDetailsShowARequestBeanAndDropADeletedRow() {
        WrhFormBean request = new WrhFormBean();
        request.put("number", "TMRF-1002");
        request.put("fromLocationName", "Colombo Main Store");
        request.put("toLocationName", "Jaffna Main Store");
        // Only four keys are set, yet the adapter yields six rows, and the unset reference number
        // reads "N/A".
        request.put("date", 1796169600.0);
        WarehouseRequestListAdapter adapter = new WarehouseRequestListAdapter(request);
        RecyclerView list = new RecyclerView(activity);
        // Without an item animator, the deleted row's view is not kept attached for a removal
        // animation, so the next count sees five children at once.
        list.setItemAnimator(null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        layOut(list);
        assertEquals(6, list.getChildCount());
        assertEquals("From Warehouse: Colombo Main Store", detailRow(list, 0));
        assertEquals("Request Number: TMRF-1002", detailRow(list, 2));

        // Deleting row 0 drops From Warehouse and shifts every row up by one: To Warehouse moves
        // to 0 and Reference Number to 4.
        adapter.deleteItem(0);
        layOut(list);
        assertEquals(5, list.getChildCount());
        assertEquals("To Warehouse: Jaffna Main Store", detailRow(list, 0));
        assertEquals("Reference Number: N/A", detailRow(list, 4));
    }

    @Test
    public void shelfRowsShowTheChosenCircleAndReportTaps() {
        final List<String> events = new ArrayList<>();
        ShelfListObject milk = new ShelfListObject("Milk");
        // milk is set to "no" through selectNo(); bread's constructor arguments make it the low
        // row with the number 5, as the button_low and button_low_text checks show.
        milk.selectNo();
        ShelfListObject bread = new ShelfListObject("Bread", false, false, false, true, false, 5);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(new ShelfListAdapter(Arrays.asList(milk, bread), new ShelfListAdapter.MyClickListener() {
            public void onItemClick(int position, View v) {
                events.add("click " + position + " " + activity.getResources().getResourceEntryName(v.getId()));
            }

            public void lowTextChanged(int position, Integer number) {
                events.add("low " + position + " " + number);
            }

            public void lowTextSelected(int position, EditText editText) {
                events.add("selected " + position);
            }
        }));
        layOut(list);

        View milkRow = list.getChildAt(0);
        View breadRow = list.getChildAt(1);
        assertEquals("Milk", ((TextView) milkRow.findViewById(R.id.name_text)).getText().toString());
        // The chosen answer shows the filled circle and the other answer the bordered one; the
        // "no" text colour also differs from the "yes" text colour.
        assertCircle(R.drawable.blue_border_big_circle, milkRow, R.id.button_yes);
        assertCircle(R.drawable.blue_big_circle, milkRow, R.id.button_no);
        assertEquals(0xFFFFFFFF, ((TextView) milkRow.findViewById(R.id.button_no_text)).getCurrentTextColor());
        assertEquals(0xFF44BCD4, ((TextView) milkRow.findViewById(R.id.button_yes_text)).getCurrentTextColor());
        assertCircle(R.drawable.blue_big_circle, breadRow, R.id.button_low);
        assertEquals("5", ((EditText) breadRow.findViewById(R.id.button_low_text)).getText().toString());

        // A click reports the row position and the clicked view's resource entry name, here "click
        // 0 button_ovs".
        milkRow.findViewById(R.id.button_ovs).performClick();
        ((EditText) milkRow.findViewById(R.id.button_low_text)).setText("3");
        ((EditText) breadRow.findViewById(R.id.button_low_text)).setText("7");
        // Binding the low row reports its stored number; the milk row is not low, so its text is not reported
        assertEquals("[low 1 5, click 0 button_ovs, low 1 7]", events.toString());
    }

    @Test
    public void runHoursBindingShowsTheBeanAndWritesTheEditedHrmBack() {
        GeneratorRunHoursBean bean = new GeneratorRunHoursBean();
        bean.setName("DG Galle Road");
        bean.setCapacity(62.5f);
        bean.setHrm(new BigDecimal("1250.5"));
        // Inflating with a null parent and attachToParent false returns the generated binding for
        // the row layout; executePendingBindings pushes the bean's values into the views now
        // rather than on the next frame.
        GenRunHoursItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.gen_run_hours_item, null, false);
        binding.setBean(bean);
        binding.executePendingBindings();

        assertEquals("DG Galle Road", binding.genrunhourItemEngName.getText().toString());
        assertEquals("62.5", binding.genrunhourItemCapacityVal.getText().toString());
        assertEquals("1250.5", binding.genrunhourItemHrmVal.getText().toString());
        // Fields left unset show defaults: a missing last service date reads "N/A" and a missing
        // last-service HRM reads "0".
        assertEquals("N/A", binding.genrunhourItemLastServiceDateVal.getText().toString());
        assertEquals("0", binding.genrunhourItemLastServiceLastHrmVal.getText().toString());
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        // Editing the text writes back into the bean; BigDecimal.equals also compares scale, so
        // the bean must hold exactly 1300.25 with two decimals.
        binding.genrunhourItemHrmVal.setText("1300.25");
        assertEquals(new BigDecimal("1300.25"), bean.getHrm());
    }

    @Test
    public void expandableListHoldsItsItemsAndTheArrowFollowsTheState() {
        // The item at index 42 is the very object titled "Item #42", and "Item #100", one past the
        // last index of the 100 items, finds nothing.
        ExpandableListLab lab = ExpandableListLab.get(activity);
        assertEquals(100, lab.getCrimes().size());
        assertSame(lab.getCrimes().get(42), lab.getCrime("Item #42"));
        assertNull(lab.getCrime("Item #100"));

        LayoutInflater inflater = LayoutInflater.from(activity);
        ExpandableParentViewHolder parent = new ExpandableParentViewHolder(inflater.inflate(R.layout.parent_list_item, null));
        parent.titleTextView.setText(lab.getCrime("Item #42").getTitle());
        // setExpanded sets the arrow's rotation at once, 180 degrees when expanded and 0 when
        // collapsed, while onExpansionToggled starts a 200 ms RotateAnimation instead.
        parent.setExpanded(true);
        assertEquals(180f, parent.dropDownArrow.getRotation(), 0f);
        parent.setExpanded(false);
        assertEquals(0f, parent.dropDownArrow.getRotation(), 0f);
        parent.onExpansionToggled(false);
        assertTrue(parent.dropDownArrow.getAnimation() instanceof RotateAnimation);
        assertEquals(200, parent.dropDownArrow.getAnimation().getDuration());

        ExpandableChildViewHolder child = new ExpandableChildViewHolder(inflater.inflate(R.layout.child_list_item, null));
        // The child holder's title view carries the parent layout's text id,
        // parent_list_item_text.
        assertTrue(child.priceEditText.isEnabled());
        assertEquals(R.id.parent_list_item_text, child.titleTextView.getId());
    }
}
