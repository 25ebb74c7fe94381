/*
 * Fills a grid with one cell per team, showing the class number next to a colour swatch. Each
 * getView call inflates a new cell without using convertView. The swatch is tinted with the
 * mColors entry at the team's own index, so the first team gets the first colour. getCount reads
 * the list size directly, so the list must be non-null.
 */
package com.quavovik.newzhukeyunfu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.LaborKanban;

import java.util.ArrayList;

public class TeamDistGridViewAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<LaborKanban.Team> list;
	/**
	 * There are nine ARGB colours, picked by row position rather than by any team field.
	 */
	protected int[] mColors = new int[] { 0xFF03A5FF,0xFF4D2ECE, 0xFF8471F4, 0xFF84A2F7, 0xFF4A4AFF, 0xFF31D3FF, 0xFF808080,
			0xFFE6B800, 0xFF7CFC00};

	public TeamDistGridViewAdapter(Context context, ArrayList<LaborKanban.Team> list) {
		this.context = context;
		this.list = list;
		inflater = LayoutInflater.from(context);
	}

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // This returns the position itself, not the team object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_team_distribution,null);
		TextView tv = (TextView) view.findViewById(R.id.tv_team_name);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_team_dist);
		tv.setText(list.get(position).getClassNo());
		iv.setColorFilter(mColors[position]);
		return view;
	}
}
