/*
 * An ArrayAdapter of strings for a spinner that strips all padding from the view of the selected
 * item. The drop-down rows keep the layout's padding.
 */
package com.pelvarel.mobileapp.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/** A spinner's list of texts whose selected item is drawn flush with the spinner, without padding. */
public class SpinnerAdapterWithNoPadding extends ArrayAdapter<String> {

    /**
     * The same list that was handed to the ArrayAdapter; getListSize reads its size.
     */
    private final List<String> items;

    public SpinnerAdapterWithNoPadding(@NonNull Context context, @LayoutRes int resource, @NonNull List<String> items) {
        super(context, resource, items);
        this.items = items;
    }

    public int getListSize() {
        return items.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The view may be recycled from convertView, so the padding is cleared on every call.
        view.setPadding(0, 0, 0, 0);
        return view;
    }
}
