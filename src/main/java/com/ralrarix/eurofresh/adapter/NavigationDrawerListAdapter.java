/*
 * Fills each drawer row from a NavigationDrawerItem. It inflates row_navigation_drawer only when
 * ListView has no view to reuse, then sets the item's icon resource and title.
 */
package com.ralrarix.eurofresh.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrarix.eurofresh.R;
import com.ralrarix.eurofresh.models.NavigationDrawerItem;

import java.util.ArrayList;

/**
 * The drawer's rows: each item's icon and title.
 */
public class NavigationDrawerListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private ArrayList<NavigationDrawerItem> items;

    public NavigationDrawerListAdapter(Context context, ArrayList<NavigationDrawerItem> items) {
        // The caller's list is kept, not copied, so changes to it show once the ListView is told
        // to redraw, for example by notifyDataSetChanged.
        this.items = items;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when rows are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing false lets the row take the parent's layout params without being attached;
            // ListView adds the row itself.
            convertView = mInflater.inflate(R.layout.row_navigation_drawer, parent, false);
        }
        NavigationDrawerItem item = items.get(position);
        ((ImageView) convertView.findViewById(R.id.imgMenuIcon)).setImageResource(item.getIcon());
        ((TextView) convertView.findViewById(R.id.txtMenuTitle)).setText(item.getTitle());
        return convertView;
    }
}
