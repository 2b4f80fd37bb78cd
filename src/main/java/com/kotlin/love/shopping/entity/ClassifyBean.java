/*
 * One category entry with id, name and level as received. A checked flag is the only field with a
 * setter, and callers change it through setChecked.
 */
package com.kotlin.love.shopping.entity;

public class ClassifyBean {

    private int id;
    private String name;
    private int level;
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
