/*
 * Lists transfer forms in a RecyclerView, showing each form's number and destination location
 * name, and reports taps with the form number. mInitDataSet holds the full set and mDataset the
 * rows shown; both start as the same list instance. The filter replaces mDataset with the full
 * list or a new list of matches. addItem and deleteItem change mDataset in place, so they reach
 * the full list only while no narrowing filter is active.
 */
package com.teldelix.scanner.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.TextView;

import com.teldelix.scanner.R;
import com.teldelix.scanner.objects.WrhFormBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class MyTranferFragmentRecyclerViewAdapter
        extends RecyclerView.Adapter<MyTranferFragmentRecyclerViewAdapter.DataObjectHolder> {
    private MyClickListener myClickListener;
    private SimpleDateFormat simpleDateFormat;
    private List<WrhFormBean> mDataset = new ArrayList<WrhFormBean>();
    private List<WrhFormBean> mInitDataSet = new ArrayList<WrhFormBean>();
    private Calendar calendar;

    private String mLabelField = "name";

    public MyTranferFragmentRecyclerViewAdapter(List<WrhFormBean> pModuleList) {
        this.mInitDataSet = pModuleList;
        this.mDataset = pModuleList;
    }

    public void setOnItemClickListener(MyClickListener myClickListener) {
        this.myClickListener = myClickListener;
    }

    public List<WrhFormBean> getDataSet() {
        return mDataset;
    }

    /**
     * Matches forms whose getNumber contains the text, ignoring case, e.g. "12" matches "TR-0123".
     * An empty constraint restores the full list itself, not a copy. Android runs performFiltering
     * off the UI thread and publishResults on it.
     */
    public Filter getFilter() {
        return new Filter() {

            protected void publishResults(CharSequence constraint, FilterResults results) {
                mDataset = (List<WrhFormBean>) results.values;
                notifyDataSetChanged();
            }

            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                if (constraint.length() == 0) {
                    filterResults.values = mInitDataSet;
                } else {
                    List<WrhFormBean> resultList = new ArrayList<WrhFormBean>();
                    for (WrhFormBean item : mInitDataSet) {
                        if (item.getNumber().toLowerCase().contains(constraint.toString().toLowerCase())) {
                            resultList.add(item);
                        }
                    }
                    filterResults.values = resultList;
                }
                return filterResults;
            }
        };
    }

    @Override
    public MyTranferFragmentRecyclerViewAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                                    int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transfer_list_item, parent, false);

        return new DataObjectHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataObjectHolder holder, int position) {
        // Each WrhFormBean is read as a map. Its "number" entry fills the label and its
        // "toLocationName" entry fills the second view.
        Map<?, ?> site = mDataset.get(position);
        holder.label.setText(site.get("number").toString());
        holder.number.setText(site.get("toLocationName").toString());
    }

    /**
     * Replaces both lists without notifying, so rows refresh only when a notify call follows.
     */
    public void initDataSet(List<WrhFormBean> moduleDataSet) {
        mInitDataSet = moduleDataSet;
        mDataset = moduleDataSet;
    }

    public void addItem(WrhFormBean poObj, int index) {
        // index must lie between 0 and the current size.
        mDataset.add(index, poObj);
        notifyItemInserted(index);
    }

    public void deleteItem(int index) {
        mDataset.remove(index);
        notifyItemRemoved(index);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mDataset == null ? 0 : mDataset.size();
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        TextView label;
        TextView number;

        public DataObjectHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.content);
            number = (TextView) itemView.findViewById(R.id.item_number);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // Reports the label text, which is the form number. setOnItemClickListener must be
            // called before any row is tapped.
            myClickListener.onItemClick(getAdapterPosition(), label.getText().toString());
        }
    }

    public interface MyClickListener {
        void onItemClick(int position, String objectId);
    }
}
