/*
 * Shows up to six fixed fields of a warehouse request as label and value rows in a RecyclerView.
 * The data is read from a Map, either given directly or as a WrhFormBean, which is itself a Map.
 * The rows list maps each visible adapter position to a field number, and onBindViewHolder uses
 * that number to choose the label and map key. deleteItem removes entries from rows, so the
 * remaining fields shift up without touching the map.
 */
package com.teldelix.scanner.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelix.scanner.R;
import com.teldelix.scanner.objects.WrhFormBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class WarehouseRequestListAdapter extends RecyclerView.Adapter<WarehouseRequestListAdapter.DataObjectHolder> {
    /**
     * Static, so one listener is shared by every instance, and calling the setter on any adapter
     * replaces it for all of them.
     */
    private static MyClickListener myClickListener;
    private WrhFormBean wrhFormBean;
    private Map<?, ?> returnData;
    // The fields still shown, by row; deleteItem takes a row out.
    private List<Integer> rows = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5));

    public WarehouseRequestListAdapter(WrhFormBean wrhFormBean){
        this.wrhFormBean = wrhFormBean;
        // The same object is kept both as the bean and as the map the rows read from.
        this.returnData = wrhFormBean;
    }

    /**
     * With this constructor wrhFormBean stays null and only the map is used.
     */
    public WarehouseRequestListAdapter(Map<?, ?> returnData){
        this.returnData = returnData;
    }

    public interface MyClickListener {
        void onItemClick(int position);
    }
    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }
    @Override
    public DataObjectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.warehouse_info_item, parent, false);

        return new DataObjectHolder(view);
    }
    @Override
    public void onBindViewHolder(DataObjectHolder holder, int position) {
        // Turns the adapter position into a field number. For example, after deleteItem(0), rows
        // is [1,2,3,4,5], so position 0 binds field 1 (to warehouse).
        position = rows.get(position);
        // Exactly one label and map key per field, 0 to 5.
        if(position==0){
            holder.label.setText(R.string.from_warehouse);
            // A missing key, or one mapped to null, shows "N/A". Any other value is cast to
            // String.
            holder.desc.setText(returnData.get("fromLocationName") == null ? "N/A" : (String) returnData.get("fromLocationName"));
        }
        if(position==1){
            holder.label.setText(R.string.to_warehouse);
            holder.desc.setText(returnData.get("toLocationName") == null ? "N/A" : (String) returnData.get("toLocationName"));
        }
        if(position==2){
            holder.label.setText(R.string.requested_type);
            holder.desc.setText(returnData.get("number") == null ? "N/A" : (String) returnData.get("number"));
        }
        if(position==3){
            holder.label.setText(R.string.requested_date);
            // the date arrives as seconds stored in a Double
            long seconds = ((Double) returnData.get("date")).longValue();
            // Seconds are scaled to milliseconds for Date. For example, 60.0 becomes 60 seconds,
            // then 60000 ms.
            Date date = new Date(seconds * 1000);
            holder.desc.setText(date.toString());
        }
        if(position==4){
            holder.label.setText(R.string.remark);
            holder.desc.setText(returnData.get("remarks") == null ? "N/A" : (String) returnData.get("remarks"));
        }
        if(position==5){
            holder.label.setText(R.string.referenceNumber);
            holder.desc.setText(returnData.get("referenceNumber") == null ? "N/A" : (String)returnData.get("referenceNumber"));
        }
    }

    public void deleteItem(int index) {
        // Because index is an int, this calls remove(int) and drops the entry at that position,
        // not the entry equal to the value.
        rows.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        // One row for each field bound above that was not deleted.
        return rows.size();
    }

    /**
     * Static, so a holder only reaches its two TextViews and not the adapter's data.
     */
    public static class DataObjectHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView label;
        TextView desc;
        public DataObjectHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.label);
            desc = (TextView) itemView.findViewById(R.id.value);
            itemView.setOnClickListener(this);
        }
        @Override
        public void onClick(View v) {
        }
    }
}
