/*
 * Shows a list of string-keyed maps as label and value rows of warehouse_info_item, one row per
 * map. The two keys read from each map are fixed by the constructor: the public constructor reads
 * "code" and "qty", and subclasses pass their own keys through the protected one. The list is kept
 * as given, so a caller that changes it must tell the adapter.
 */
package com.teldelix.scanner.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelix.scanner.R;
import com.teldelix.scanner.fragments.outVariationFragment.OnListFragmentInteractionListener;

import java.util.List;
import java.util.Map;

/**
 * The items of a transfer request: item code and requested quantity, one row each.
 */
public class outVariationRecyclerViewAdapter extends RecyclerView.Adapter<outVariationRecyclerViewAdapter.ViewHolder> {

    private final List<? extends Map<String, ?>> mValues;
    private final String labelKey;
    private final String valueKey;

    /**
     * The listener is outVariationFragment's, which it never sets; the rows take no taps.
     */
    public outVariationRecyclerViewAdapter(List<? extends Map<String, ?>> items, OnListFragmentInteractionListener listener) {
        this(items, "code", "qty");
    }

    /**
     * Lets a subclass read other keys from the same maps, as scanOutVariationAdapter does with
     * "item" and "quantity".
     */
    protected outVariationRecyclerViewAdapter(List<? extends Map<String, ?>> items, String labelKey, String valueKey) {
        this.mValues = items;
        this.labelKey = labelKey;
        this.valueKey = valueKey;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.warehouse_info_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A map without the label key shows the text "null", because String.valueOf turns a
        // missing value into that word.
        Map<String, ?> item = mValues.get(position);
        Object value = item.get(valueKey);
        // intValue drops any fraction rather than rounding, so a quantity of 2.5 shows as 2;
        // values that are not numbers show as their string form.
        holder.label.setText(String.valueOf(item.get(labelKey)));
        // Gson reads the requested quantity as a Double: 3.0 shows as 3.
        holder.value.setText(value instanceof Number ? String.valueOf(((Number) value).intValue()) : String.valueOf(value));
    }

    @Override
    public int getItemCount() {
        // One row per map, so an empty list shows no rows.
        return mValues.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView label;
        final TextView value;

        public ViewHolder(View view) {
            super(view);
            label = (TextView) view.findViewById(R.id.label);
            value = (TextView) view.findViewById(R.id.value);
        }
    }
}
