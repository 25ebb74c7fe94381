/*
 * Stand-in for the com.wjk.tableview library, which no registry here serves: makes the header cells
 * of a TableView as text views (text size in sp).
 */
package com.wjk.tableview.toolkits;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.wjk.tableview.common.TableHeaderColumnModel;

public class SimpleTableHeaderAdapter {

    private final Context context;
    private final TableHeaderColumnModel model;
    private float textSize = 14;

    public SimpleTableHeaderAdapter(Context context, TableHeaderColumnModel model) {
        this.context = context;
        this.model = model;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public TableHeaderColumnModel getModel() {
        return model;
    }

    public TextView getCellView(String text) {
        TextView view = SimpleTableDataAdapter.cell(context, text, textSize);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        return view;
    }
}
