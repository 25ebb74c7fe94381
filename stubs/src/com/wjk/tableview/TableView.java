/*
 * Stand-in for the com.wjk.tableview library, which no registry here serves: a table with a header
 * row over a grid of cells. Columns share the width equally; each cell sits at its row and column
 * and covers its row and column spans (a span of 0 gives an empty cell).
 */
package com.wjk.tableview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import com.wjk.tableview.common.TableCellData;
import com.wjk.tableview.toolkits.SimpleTableDataAdapter;
import com.wjk.tableview.toolkits.SimpleTableHeaderAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TableView extends ViewGroup {

    /** Per child: row (-1 for the header), column, row span, column span. */
    private final List<int[]> places = new ArrayList<>();
    private int columnCount = 1;
    private float headerElevation;
    private int headerHeight;
    private int rowHeight;

    public TableView(Context context) {
        super(context);
    }

    public TableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTableAdapter(SimpleTableHeaderAdapter header, SimpleTableDataAdapter data) {
        removeAllViews();
        places.clear();
        columnCount = Math.max(1, data.getColumnCount());
        for (Map.Entry<Integer, Pair<String, Integer>> e : header.getModel().getColumns().entrySet()) {
            View view = header.getCellView(e.getValue().first);
            view.setElevation(headerElevation);
            add(view, -1, e.getKey(), 1, e.getValue().second);
        }
        for (TableCellData cell : data.getCells()) {
            add(data.getCellView(cell), cell.getRow(), cell.getColumn(), cell.getRowSpan(), cell.getColumnSpan());
        }
        requestLayout();
    }

    public void setHeaderElevation(float elevation) {
        headerElevation = elevation;
        for (int i = 0; i < getChildCount(); i++) {
            if (places.get(i)[0] < 0) {
                getChildAt(i).setElevation(elevation);
            }
        }
    }

    private void add(View view, int row, int column, int rowSpan, int columnSpan) {
        places.add(new int[]{row, column, Math.max(0, rowSpan), Math.max(0, columnSpan)});
        addView(view);
    }

    private int columnWidth() {
        return (getMeasuredWidth() - getPaddingLeft() - getPaddingRight()) / columnCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, 0);
        int colW = columnWidth();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerHeight = 0;
        rowHeight = 0;
        int rows = 0;
        for (int i = 0; i < getChildCount(); i++) {
            int[] p = places.get(i);
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(p[3] * colW, MeasureSpec.EXACTLY), unspecified);
            int h = getChildAt(i).getMeasuredHeight();
            if (p[0] < 0) {
                headerHeight = Math.max(headerHeight, h);
            } else if (p[2] > 0) {
                rowHeight = Math.max(rowHeight, (h + p[2] - 1) / p[2]);
                rows = Math.max(rows, p[0] + p[2]);
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            int[] p = places.get(i);
            int h = p[0] < 0 ? headerHeight : p[2] * rowHeight;
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(p[3] * colW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
        int height = getPaddingTop() + getPaddingBottom() + headerHeight + rows * rowHeight;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int colW = columnWidth();
        for (int i = 0; i < getChildCount(); i++) {
            int[] p = places.get(i);
            View child = getChildAt(i);
            int x = getPaddingLeft() + p[1] * colW;
            int y = getPaddingTop() + (p[0] < 0 ? 0 : headerHeight + p[0] * rowHeight);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
