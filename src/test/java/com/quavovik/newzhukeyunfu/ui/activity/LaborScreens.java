/*
 * Static helpers shared by this package's screen tests. row lays a RecyclerView out at a fixed
 * size so its rows exist as children, and the text overloads read a TextView by id. nextStarted
 * waits for and consumes an activity's next started intent, and field reads a private field
 * reflectively by searching up the class chain.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/** Helpers of the labor area's screen tests. */
class LaborScreens {
    /** Lays the list out and returns its row i. */
    static View row(RecyclerView list, int i) {
        // Exact specs of 480 × 4000 px make the list lay out enough rows; getChildAt returns null
        // for a row that still falls outside that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.getChildAt(i);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The one-element array lets the lambda store the intent it polled; the intent is consumed, so
     * a second call waits for the start after it.
     */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        Backend.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** A field of a stand-in that keeps it to itself (the map's status, overlays, info window). */
    static Object field(Object owner, String name) throws Exception {
        // Searches from the runtime class upward, so a field redeclared in a subclass wins over
        // the superclass's; NoSuchFieldException is rethrown only after the topmost class also
        // lacks the name.
        for (Class<?> type = owner.getClass(); ; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(owner);
            } catch (NoSuchFieldException e) {
                if (type.getSuperclass() == null) {
                    throw e;
                }
            }
        }
    }
}
