package com.ralrarix.eurofresh.models;

/**
 * One row of the navigation drawer: the id that BaseActivity.openActivity dispatches on, its
 * label and icon.
 */
public class NavigationDrawerItem {
    private int id;
    private String title;
    private int icon;
    private boolean isSelected;

    public NavigationDrawerItem(int id, String title, int icon, boolean isSelected) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.isSelected = isSelected;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
