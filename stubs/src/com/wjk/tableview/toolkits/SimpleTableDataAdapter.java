/*
 * Stand-in for the com.wjk.tableview library, which no registry here serves: holds the body cells
 * and the column count of a TableView and makes each cell as a bordered text view (text size in
 * sp).
 */
package com.wjk.tableview.toolkits;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.wjk.tableview.common.TableCellData;

import java.util.List;

public class SimpleTableDataAdapter {

    private final Context context;
    private final List<TableCellData> cells;
    private final int columnCount;
    private float textSize = 14;

    public SimpleTableDataAdapter(Context context, List<TableCellData> cells, int columnCount) {
        this.context = context;
        this.cells = cells;
        this.columnCount = columnCount;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public List<TableCellData> getCells() {
        return cells;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public TextView getCellView(TableCellData cell) {
        return cell(context, cell.getText(), textSize);
    }

    static TextView cell(Context context, String text, float textSize) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setTextColor(Color.DKGRAY);
        view.setGravity(Gravity.CENTER);
        int pad = (int) (4 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setStroke(1, Color.LTGRAY);
        view.setBackground(border);
        return view;
    }
}
