// Stand-in for the popup menu library: a popup list of items that hands a pick to the listener.
package com.skydoves.powermenu;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class PowerMenu {
    private final ListView list;
    private final PopupWindow popup;

    public PowerMenu(Context context, List<PowerMenuItem> items, OnMenuItemClickListener<PowerMenuItem> listener) {
        list = new ListView(context);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, items));
        list.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(position, items.get(position)));
        // This stub fixes the popup at 600 pixels wide and focusable, while the real library takes
        // its width and other options from its builder.
        popup = new PopupWindow(list, 600, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    }

    public void showAsDropDown(View anchor) {
        popup.showAsDropDown(anchor);
    }

    public void dismiss() {
        popup.dismiss();
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    public void setSelectedPosition(int position) {
        list.setItemChecked(position, true);
    }
}
