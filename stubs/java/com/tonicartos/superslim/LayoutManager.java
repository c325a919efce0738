// Stand-in for the superslim sectioned LayoutManager (library not served): a 3-column
// GridLayoutManager on which TemplateAdapter's header rows span the whole row.
package com.tonicartos.superslim;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.TemplateAdapter;

public class LayoutManager extends GridLayoutManager {
    private RecyclerView.Adapter<?> adapter;

    public LayoutManager(Context context) {
        // A fixed three-column grid; superslim lays out by each item's section layout params.
        super(context, 3);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == TemplateAdapter.VIEW_HEADER ? getSpanCount() : 1;
            }
        });
    }

    @Override
    public void onAdapterChanged(RecyclerView.Adapter oldAdapter, RecyclerView.Adapter newAdapter) {
        super.onAdapterChanged(oldAdapter, newAdapter);
        adapter = newAdapter;
    }
}
