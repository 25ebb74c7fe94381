/*
 * Stand-in for the org.qap.ctimelineview library, which no registry here serves: a ListView
 * adapter that shows each TimelineRow as a dot with a line down to the next row, beside the row's
 * title and description in the row's colours. Rows are built in code.
 */
package org.qap.ctimelineview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class TimelineViewAdapter extends ArrayAdapter<TimelineRow> {

    private final float density;

    /** orderById: when true the rows are shown sorted by their id. */
    public TimelineViewAdapter(Context context, int resource, ArrayList<TimelineRow> objects, boolean orderById) {
        super(context, resource, objects);
        density = context.getResources().getDisplayMetrics().density;
        if (orderById) {
            Collections.sort(objects, new Comparator<TimelineRow>() {
                @Override
                public int compare(TimelineRow a, TimelineRow b) {
                    return Integer.compare(a.getId(), b.getId());
                }
            });
        }
    }

    private int dp(int value) {
        return (int) (value * density);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            holder = new Holder(getContext());
            convertView = holder.row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        TimelineRow item = getItem(position);

        // Only the row's image size is read here, to widen the dot column; the image itself is
        // never drawn, unlike the ctimelineview library, whose rows show the image inside the
        // coloured circle.
        int column = Math.max(item.getImageSize(), item.getBackgroundSize());
        holder.column.setLayoutParams(new LinearLayout.LayoutParams(dp(column + 16), ViewGroup.LayoutParams.MATCH_PARENT));
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(item.getBackgroundColor());
        holder.dot.setBackground(circle);
        LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(item.getBackgroundSize()), dp(item.getBackgroundSize()));
        dotParams.topMargin = dp(4);
        holder.dot.setLayoutParams(dotParams);
        holder.line.setBackgroundColor(item.getBellowLineColor());
        holder.line.setLayoutParams(new LinearLayout.LayoutParams(Math.max(1, dp(item.getBellowLineSize())), 0, 1));
        holder.line.setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        holder.title.setText(item.getTitle());
        holder.title.setTextColor(item.getTitleColor());
        holder.description.setText(item.getDescription());
        holder.description.setTextColor(item.getDescriptionColor());
        return convertView;
    }

    private class Holder {
        final LinearLayout row;
        final LinearLayout column;
        final View dot;
        final View line;
        final TextView title;
        final TextView description;

        Holder(Context context) {
            row = new LinearLayout(context);
            row.setTag(this);
            column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.setGravity(Gravity.CENTER_HORIZONTAL);
            dot = new View(context);
            line = new View(context);
            column.addView(dot);
            column.addView(line);
            row.addView(column);

            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(0, 0, dp(8), dp(12));
            title = new TextView(context);
            description = new TextView(context);
            texts.addView(title);
            texts.addView(description);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
