/*
 * Stand-in for the com.wjk.tableview library, which no registry here serves: the header row, as a
 * map from the first column of each header cell to its title and the number of columns it spans.
 */
package com.wjk.tableview.common;

import android.util.Pair;

import java.util.Map;

public class TableHeaderColumnModel {

    private final Map<Integer, Pair<String, Integer>> columns;

    public TableHeaderColumnModel(Map<Integer, Pair<String, Integer>> columns) {
        this.columns = columns;
    }

    public Map<Integer, Pair<String, Integer>> getColumns() {
        return columns;
    }
}
