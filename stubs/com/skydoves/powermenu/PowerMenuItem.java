// Stand-in for the popup menu library's item: a title, shown by the menu's list.
package com.skydoves.powermenu;

public class PowerMenuItem {
    private final CharSequence title;

    public PowerMenuItem(CharSequence title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title.toString();
    }
}
