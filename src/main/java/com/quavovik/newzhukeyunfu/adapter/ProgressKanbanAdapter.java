/*
 * Renders each ProgressKanban item as its own table: the monomer name becomes the single header
 * entry, and each floor adds a floor-name cell in column 0 followed by one row per task, with the
 * task name in column 1 and its number plus a percent sign in column 5. onBindViewHolder walks the
 * floors in order and keeps a running row index, so each floor's tasks start right below the
 * previous floor's. It then hands a new header adapter and data adapter to the row's TableView.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.ProgressKanban;
import com.wjk.tableview.TableView;
import com.wjk.tableview.common.TableCellData;
import com.wjk.tableview.common.TableHeaderColumnModel;
import com.wjk.tableview.toolkits.SimpleTableDataAdapter;
import com.wjk.tableview.toolkits.SimpleTableHeaderAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 进度看板适配器
 */
public class ProgressKanbanAdapter extends RecyclerView.Adapter<ProgressKanbanAdapter.ViewHolder> {

    /**
     * Items backing the rows; a null list yields zero rows through getItemCount.
     */
    private List<ProgressKanban> list;
    private Context context;

    public ProgressKanbanAdapter(List<ProgressKanban> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_progress_kanban_layout, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        //表头对象
        Map<Integer, Pair<String, Integer>> map = new LinkedHashMap<>();
        // Only key 0 is filled, so the header carries just the monomer name with the 2 paired to
        // it.
        map.put(0, new Pair(list.get(position).getMonomerName(), 2));
        List<TableCellData> list_table = new ArrayList<>();
        // Running first row for the current floor; it advances by each floor's task count.
        int rowIndex = 0;
        for (int i = 0; i < list.get(position).getImageProgressFloorList().size(); i++) {
            ArrayList<ProgressKanban.ProgressFloor.Progress> imageProgressTaskList = list.get(position).getImageProgressFloorList().get(i).getImageProgressTaskList();
            String floorName = list.get(position).getImageProgressFloorList().get(i).getFloorName();
            // The floor cell starts at rowIndex and is given the floor's task count, the same
            // amount rowIndex later advances by; e.g. floors with 2 and 3 tasks put their name
            // cells at rows 0 and 2.
            list_table.add(new TableCellData(floorName, rowIndex, 0, imageProgressTaskList.size(),1));
            //第二列
            for (int j = 0; j < list.get(position).getImageProgressFloorList().get(i).getImageProgressTaskList().size(); j++) {
                String name = list.get(position).getImageProgressFloorList().get(i).getImageProgressTaskList().get(j).getName();
                // A task number of 80 shows as "80%".
                String number = list.get(position).getImageProgressFloorList().get(i).getImageProgressTaskList().get(j).getNumber() + "%";
                // Task rows are offset by rowIndex, so in that example the second floor's tasks
                // occupy rows 2, 3 and 4.
                list_table.add(new TableCellData(name, j + rowIndex, 1, 1,3));
                //第三列
                list_table.add(new TableCellData(number, j + rowIndex, 5));
            }
            rowIndex += list.get(position).getImageProgressFloorList().get(i).getImageProgressTaskList().size();
        }
        // The cells use column indexes 0, 1 and 5, and 6 is passed alongside them.
        SimpleTableDataAdapter simpleTableDataAdapter = new SimpleTableDataAdapter(context, list_table, 6);
        simpleTableDataAdapter.setTextSize(12);
        TableHeaderColumnModel columnModelHorizontal = new TableHeaderColumnModel(map);
        SimpleTableHeaderAdapter simpleTableHeaderAdapter = new SimpleTableHeaderAdapter(context, columnModelHorizontal);
        simpleTableHeaderAdapter.setTextSize(12);
        // Each bind builds fresh adapters, so a recycled holder gets this item's table rather than
        // keeping the previous one.
        holder.tableview.setTableAdapter(simpleTableHeaderAdapter, simpleTableDataAdapter);
        holder.tableview.setHeaderElevation(0);
    }

    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TableView tableview;

        public ViewHolder(View itemView) {
            super(itemView);
            tableview = itemView.findViewById(R.id.tableview);
        }
    }
}
