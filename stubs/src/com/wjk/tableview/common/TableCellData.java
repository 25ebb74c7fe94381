/*
 * Stand-in for the com.wjk.tableview library, which no registry here serves: one body cell, its text
 * and its place (row, column) and spans (rows, columns; 1 each by default).
 */
package com.wjk.tableview.common;

public class TableCellData {

    private final String text;
    private final int row;
    private final int column;
    private final int rowSpan;
    private final int columnSpan;

    public TableCellData(String text, int row, int column) {
        this(text, row, column, 1, 1);
    }

    public TableCellData(String text, int row, int column, int rowSpan, int columnSpan) {
        this.text = text;
        this.row = row;
        this.column = column;
        this.rowSpan = rowSpan;
        this.columnSpan = columnSpan;
    }

    public String getText() {
        return text;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public int getRowSpan() {
        return rowSpan;
    }

    public int getColumnSpan() {
        return columnSpan;
    }
}
