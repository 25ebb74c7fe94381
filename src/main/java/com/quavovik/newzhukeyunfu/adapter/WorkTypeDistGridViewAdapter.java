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

/**
 * Fills a grid with one cell per work type, showing its name next to a colour swatch. getView
 * inflates a fresh cell on every call and tints the swatch with the mColors entry at the same
 * index, so the first work type gets the first colour. getCount calls size on the list, so it must
 * be non-null.
 */
public class WorkTypeDistGridViewAdapter extends BaseAdapter {

	private Context context = null;
	private LayoutInflater inflater = null;
	private ArrayList<LaborKanban.Work> list;
	/**
	 * There are nine ARGB colours, chosen only by row position.
	 */
	protected int[] mColors = new int[] { 0xFFF96A67, 0xFF993168, 0xFFE5295F, 0xFFFF4D4D, 0xFFFF9D33, 0xFFFCD77C, 0xFF808080,
			0xFFE6B800, 0xFF7CFC00};

	public WorkTypeDistGridViewAdapter(Context context, ArrayList<LaborKanban.Work> list) {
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
		// This returns the position, not the work-type object.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = inflater.inflate(R.layout.item_work_type_distribution,null);
		TextView tv = (TextView) view.findViewById(R.id.tv_work_name);
		ImageView iv = (ImageView) view.findViewById(R.id.iv_work_dist);
		tv.setText(list.get(position).getWorkKindName());
		iv.setColorFilter(mColors[position]);
		return view;
	}
}
