/*
 * Shows item and quantity rows, each a HashMap keyed by the column constants, with a delete button
 * that removes the row from the list and refreshes the view. Rows alternate two grey shades by
 * position. A row whose map has a non-null value for the isBackGround key is painted red instead.
 */
package com.teldelix.scanner.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.teldelix.scanner.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ListViewAdapter extends BaseAdapter {
    public static final String FIRST_COLUMN = "item";
    public static final String SECOND_COLUMN = "quantity";
    public static final String THIRD_COLUMN = "delete";
    /**
     * A row turns red whenever this key maps to any non-null value.
     */
    public static final String Condition = "isBackGround";

    /**
     * Held by reference, so deletions here change the caller's list, and the caller's changes
     * appear after notifyDataSetChanged.
     */
    public ArrayList<HashMap<String, String>> list;
    Activity activity;
    private Context context;
private  String lastItemCode=null;
    public ListViewAdapter(Context context, Activity activity, ArrayList<HashMap<String, String>> list) {
        super();
        this.activity = activity;
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        LayoutInflater inflater = activity.getLayoutInflater();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.in_list_item, null);
            holder = new ViewHolder();
            holder.Item = (TextView) convertView.findViewById(R.id.Item);
            holder.Quantity = (TextView) convertView.findViewById(R.id.Quantity);
            holder.Delete = (Button) convertView.findViewById(R.id.btnDelete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Rebound on every call so a recycled row deletes its current position
        holder.Delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a row shifts the later rows up, and notifyDataSetChanged rebinds them
                // to their new positions.
                list.remove(position);
                ListViewAdapter.this.notifyDataSetChanged();
                Toast.makeText(context, "Item Deleted", Toast.LENGTH_LONG).show();

            }
        });
        HashMap<String, String> map = list.get(position);
        holder.Item.setText(map.get(FIRST_COLUMN));
        holder.Quantity.setText(map.get(SECOND_COLUMN));

        // Odd positions get the darker grey, e.g. position 3 gets #B5B4B9 and position 4 gets
        // #CECECE.
        if (position % 2 ==1) {
            convertView.setBackgroundColor(Color.parseColor("#B5B4B9"));
        } else {
            convertView.setBackgroundColor(Color.parseColor("#CECECE"));
        }

        // Checked after the stripe colour, so the red overrides it.
        if(map.get(Condition)!=null)
        {
            convertView.setBackgroundColor(Color.parseColor("#FF5A60"));
        }

        return convertView;
    }

}
