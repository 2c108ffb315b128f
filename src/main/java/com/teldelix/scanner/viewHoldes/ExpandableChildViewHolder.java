/*
 * Holds direct references to the two widgets of one child row in the expandable list, a text view
 * and an editable field. They are looked up once from the inflated row, so binding code can fill
 * them without searching the views again.
 */
package com.teldelix.scanner.viewHoldes;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;
import com.teldelix.scanner.R;

/**
 * Custom child view holder for the expandable recycler view
 */
public class ExpandableChildViewHolder extends ChildViewHolder {

    public TextView titleTextView;
    public EditText priceEditText;

    public ExpandableChildViewHolder(View itemView) {
        super(itemView);
        titleTextView = (TextView) itemView.findViewById(R.id.parent_list_item_text);
        priceEditText = (EditText) itemView.findViewById(R.id.child_list_item_edit_text);

    }

}
