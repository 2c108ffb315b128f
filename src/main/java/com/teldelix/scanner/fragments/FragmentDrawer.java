/*
 * Builds the navigation drawer's list from four fixed entries and reports taps to a listener, then
 * closes the drawer. onCreateView must run before setTeamName, and setUp must run before the first
 * tap, because both rely on views and the drawer that those calls fill in. setUp also ties the
 * toolbar's toggle to the drawer, and the click handling reads the drawerLayout and containerView
 * that setUp stores.
 */
package com.teldelix.scanner.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teldelix.scanner.R;
import com.teldelix.scanner.adapters.NavigationDrawerAdapter;
import com.teldelix.scanner.objects.DrawerObject;

import java.util.Arrays;
import java.util.List;

/**
 * The navigation drawer: Home, Item In, Transfer and Logout, in the positions that
 * FragmentDrawerListener.onDrawerItemSelected receives. A tap tells the listener and closes the
 * drawer.
 */
public class FragmentDrawer extends Fragment {

    private RecyclerView recyclerView;
    private TextView teamName;
    /**
     * Set by setUp; a tap before setUp has run reaches closeDrawer with no drawer.
     */
    private DrawerLayout drawerLayout;
    /**
     * The view with the given id inside the activity, the one closeDrawer closes; set by setUp.
     */
    private View containerView;
    private FragmentDrawerListener drawerListener;

    public interface FragmentDrawerListener {
        void onDrawerItemSelected(View view, int position);
    }

    public void setDrawerListener(FragmentDrawerListener listener) {
        this.drawerListener = listener;
    }

    public void setTeamName(String name) {
        // teamName exists only after onCreateView, so calling this earlier has no view to write
        // to.
        teamName.setText(name);
    }

    /**
     * The list order gives the positions a tap reports: Home 0, Item In 1, Transfer 2, Logout 3.
     */
    private static List<DrawerObject> drawerObjects() {
        return Arrays.asList(
                new DrawerObject("Home", R.drawable.blue_big_circle),
                new DrawerObject("Item In", R.drawable.icon_inbox),
                new DrawerObject("Transfer", R.drawable.icon_outbox),
                new DrawerObject("Logout", R.drawable.blue_border_big_circle));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        teamName = (TextView) layout.findViewById(R.id.drawer_team_name);
        recyclerView = (RecyclerView) layout.findViewById(R.id.drawer_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NavigationDrawerAdapter(getActivity(), drawerObjects()));
        // Each row gets its click handler when it is attached, so rows the RecyclerView recycles
        // and attaches again get a new handler that points at their current view.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (drawerListener != null) {
                            // The position comes from the RecyclerView at tap time, so it matches
                            // the entry now shown in that row, not the one it first held.
                            drawerListener.onDrawerItemSelected(v, recyclerView.getChildAdapterPosition(v));
                        }
                        // The drawer closes even when no listener is set.
                        drawerLayout.closeDrawer(containerView);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        return layout;
    }

    /**
     * Wires the toolbar's drawer toggle to the drawer that holds this fragment's view.
     */
    public void setUp(int fragmentId, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.containerView = getActivity().findViewById(fragmentId);
        this.drawerLayout = drawerLayout;
        final ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // syncState is posted to the drawer's queue so that it runs after the current work, and
        // the toggle icon then matches the drawer's open or closed state.
        drawerLayout.post(new Runnable() {
            @Override
            public void run() {
                drawerToggle.syncState();
            }
        });
    }
}
