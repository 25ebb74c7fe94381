/*
 * Lists monitored equipment, labelling each row with its type name and site location and opening a
 * detail screen on tap. The type code is mapped to an index twice: once when binding and again on
 * tap, when the list is read afresh. Only codes "1" and "5" open a screen, TowerCraneActivity and
 * FrontierProtectionActivity respectively. Each receives the item's equipment code under the extra
 * key "equipmentCode".
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.Equipment;
import com.quavovik.newzhukeyunfu.ui.activity.FrontierProtectionActivity;
import com.quavovik.newzhukeyunfu.ui.activity.TowerCraneActivity;

import java.util.List;

public class EquipmentMonitoringAdapter extends RecyclerView.Adapter<EquipmentMonitoringAdapter.ViewHolder> {

    private Context context;
    private List<Equipment> list;

    public EquipmentMonitoringAdapter(List<Equipment> list, Context context) {

        this.list = list;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_equipment_monitoring, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // The type must be non-null, because a switch on a null String throws
        // NullPointerException.
        String type = list.get(position).getType();
        // Codes "1" to "5" map to indexes 0 to 4. Any other code leaves -1, which no case below
        // matches, so this bind does not set the label.
        int intType = -1;
        switch (type) {
            case "1":
                intType = 0;
                break;
            case "2":
                intType = 1;
                break;
            case "3":
                intType = 2;
                break;
            case "4":
                intType = 3;
                break;
            case "5":
                intType = 4;
                break;
        }

        // The label is a fixed type name followed by the site location. For example, code "1" with
        // site location "A3" gives "塔机A3".
        switch (intType) {
            case 0:
                holder.tv_equipment_name.setText("塔机" + list.get(position).getSiteLocation());
                break;
            case 1:
                holder.tv_equipment_name.setText("扬尘噪声" + list.get(position).getSiteLocation());
                break;
            case 2:
                holder.tv_equipment_name.setText("悬挑钢平台" + list.get(position).getSiteLocation());
                break;
            case 3:
                holder.tv_equipment_name.setText("视频监控" + list.get(position).getSiteLocation());
                break;
            case 4:
                holder.tv_equipment_name.setText("临边防护" + list.get(position).getSiteLocation());
                break;
        }

        holder.rl_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The type is read again from the list at tap time, using the position captured at
                // bind time.
                String equipmentType = list.get(position).getType();
                int intType = -1;
                switch (equipmentType) {
                    case "1":
                        intType = 0;
                        break;
                    case "2":
                        intType = 1;
                        break;
                    case "3":
                        intType = 2;
                        break;
                    case "4":
                        intType = 3;
                        break;
                    case "5":
                        intType = 4;
                        break;
                }

                switch (intType) {
                    case 0:
                        //塔机
                        Intent towerCraneIntent = new Intent(context, TowerCraneActivity.class);
                        towerCraneIntent.putExtra("equipmentCode", list.get(position).getEquipmentCode());
                        context.startActivity(towerCraneIntent);
                        break;
                    // Indexes 1 to 3 (codes "2" to "4") have no action, so tapping those rows does
                    // nothing.
                    case 1:
                        break;
                    case 2:
                        break;
                    case 3:
                        break;
                    case 4:
                        //临边防护
                        Intent intent = new Intent(context, FrontierProtectionActivity.class);
                        intent.putExtra("equipmentCode", list.get(position).getEquipmentCode());
                        context.startActivity(intent);
                        break;
                }

            }
        });

    }

    /**
     * A null list counts as zero rows.
     */
    @Override
    public int getItemCount() {
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up the name label, a network-state label and the tappable row container once per
     * inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv_equipment_name;
        TextView tv_net_state;
        RelativeLayout rl_item;

        public ViewHolder(View view) {
            super(view);

            tv_equipment_name = (TextView) view.findViewById(R.id.tv_equipment_name);
            tv_net_state = (TextView) view.findViewById(R.id.tv_net_state);
            rl_item = (RelativeLayout) view.findViewById(R.id.rl_item);
        }
    }

}
