package com.teldelix.scanner.adapters;

import com.teldelix.scanner.fragments.outVariationFragment.OnListFragmentInteractionListener;

import java.util.List;
import java.util.Map;

/**
 * The scanned rows of a dispatch note: item code and scanned quantity.
 */
public class scanOutVariationAdapter extends outVariationRecyclerViewAdapter {

    public scanOutVariationAdapter(List<? extends Map<String, ?>> items, OnListFragmentInteractionListener listener) {
        super(items, "item", "quantity");
    }
}
