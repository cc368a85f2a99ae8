package com.dravadex.yunduoketang.view.bean;

import android.graphics.drawable.Drawable;

/**
 * One checkable cell of a filter grid: its text, an optional icon (bounds already set), whether it
 * is checked, and the value it stands for in a request.
 */
public class GridCheckItem {
    private String name;
    private Drawable icon;
    private boolean checked;
    private int value;

    public GridCheckItem(String name, boolean checked, int value) {
        this(name, null, checked, value);
    }

    public GridCheckItem(String name, Drawable icon, boolean checked, int value) {
        this.name = name;
        this.icon = icon;
        this.checked = checked;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int getValue() {
        return value;
    }
}
