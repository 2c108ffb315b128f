/*
 * Fills the navigation drawer's RecyclerView with one row per DrawerObject, showing its name and
 * its icon.
 */
package com.teldelix.scanner.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.teldelix.scanner.R;
import com.teldelix.scanner.objects.DrawerObject;

import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    /**
     * Held by reference, so changes to this list appear only after a notify call.
     */
    private List<DrawerObject> drawerObjects;
    private Context context;

    public NavigationDrawerAdapter(Context context, List<DrawerObject> drawerObjects) {
        this.context = context;
        // The inflater is built once from the constructor's context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.drawerObjects = drawerObjects;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.drawer_recycler_view_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {
        // Binding is delegated to setItem, which fills the recycled holder with this position's
        // values.
        setItem(drawerObjects.get(position), myViewHolder);
    }

    @Override
    public int getItemCount() {
        return drawerObjects.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView image;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.drawer_recycler_text);
            image = (ImageView) itemView.findViewById(R.id.drawer_recycler_icon);
        }
    }

    /**
     * Returns the holder it was given; onBindViewHolder ignores the return value.
     */
    private MyViewHolder setItem(DrawerObject drawerObject, MyViewHolder myViewHolder) {
        myViewHolder.title.setText(drawerObject.getName());
        // getIconId must return a drawable resource id, since setImageResource loads it by id.
        myViewHolder.image.setImageResource(drawerObject.getIconId());
        return myViewHolder;
    }
}
