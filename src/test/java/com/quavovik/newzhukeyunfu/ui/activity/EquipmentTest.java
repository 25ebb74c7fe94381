/*
 * Exercises the equipment screens against the local backend server after a fresh sign-in. It
 * covers the device list and where its rows lead, the frontier-protection alarm list, the
 * defence-area editor's save and reload, and the editor's prompt for a device with no areas. It
 * also covers the area adapter when a row is rebound and the add-equipment form's checks. Screens
 * are built with Robolectric from the intents they are opened with.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.DefenseInformationAdapter;
import com.quavovik.newzhukeyunfu.bean.FrontierProtection;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.field;
import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.nextStarted;
import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.row;
import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EquipmentTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        // Clears the previous test's static token, menu ids, header and file-provider roots before
        // signing in again.
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
    }

    /**
     * Every device screen here takes its device through the equipmentCode extra.
     */
    private static Intent withCode(Class<?> screen, String equipmentCode) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("equipmentCode", equipmentCode);
    }

    private static DefenseEditorActivity editor(String equipmentCode) {
        return Robolectric.buildActivity(DefenseEditorActivity.class, withCode(DefenseEditorActivity.class, equipmentCode)).setup().get();
    }

    @Test
    public void theEquipmentListNamesTheProjectsDevicesAndOpensCranesAndFrontierProtection() throws Exception {
        EquipmentMonitoringActivity equipment = Robolectric.buildActivity(EquipmentMonitoringActivity.class).setup().get();
        RecyclerView list = equipment.findViewById(R.id.swipe_target);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // There are five devices on this project; row 1 is a dust-and-noise device and row 4 a
        // frontier-protection one, and a row's device kind decides the screen it opens.
        assertEquals(5, list.getAdapter().getItemCount());
        assertEquals("扬尘噪声南门", text(row(list, 1), R.id.tv_equipment_name));
        assertEquals("临边防护1号楼基坑", text(row(list, 4), R.id.tv_equipment_name));

        // Row 4 opens FrontierProtectionActivity with that device's code, while row 0 below opens
        // TowerCraneActivity.
        Backend.click(row(list, 4).findViewById(R.id.rl_item));
        Intent toFrontier = nextStarted(equipment);
        assertEquals(FrontierProtectionActivity.class.getName(), toFrontier.getComponent().getClassName());
        assertEquals("FP001", toFrontier.getStringExtra("equipmentCode"));
        Backend.click(row(list, 0).findViewById(R.id.rl_item));
        Intent toCrane = nextStarted(equipment);
        assertEquals(TowerCraneActivity.class.getName(), toCrane.getComponent().getClassName());
        assertEquals("TC001", toCrane.getStringExtra("equipmentCode"));
    }

    @Test
    public void frontierProtectionListsTheDevicesAlarmsNewestFirstAndOpensTheEditor() throws Exception {
        FrontierProtectionActivity frontier = Robolectric.buildActivity(FrontierProtectionActivity.class,
                withCode(FrontierProtectionActivity.class, "FP001")).setup().get();
        RecyclerView list = frontier.findViewById(R.id.swipe_target);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 0 holds the newest alarm, so the list is ordered newest first.
        assertEquals("2019-09-02 21:03:44", text(row(list, 0), R.id.tv_time));
        assertEquals("基坑东侧", text(row(list, 0), R.id.tv_position));

        Backend.click(frontier.findViewById(R.id.ll_edit));
        Intent toEditor = nextStarted(frontier);
        assertEquals(DefenseEditorActivity.class.getName(), toEditor.getComponent().getClassName());
        assertEquals("FP001", toEditor.getStringExtra("equipmentCode"));
    }

    @Test
    public void theDefenceEditorSavesTheHostAndAreaNames() throws Exception {
        DefenseEditorActivity editor = editor("FP001");
        RecyclerView areas = editor.findViewById(R.id.rl_defense_info);
        // The editor loads the device's areas from the server; FP001 has two, numbered from the
        // host code, as in FP001-02 for the second.
        Backend.idleUntil(() -> areas.getAdapter().getItemCount() == 2);
        assertEquals("FP001", text(editor, R.id.tv_host_number));
        assertEquals("FP001-02", text(row(areas, 1), R.id.tv_defense_number));
        // The nanoTime suffixes make the names new on each run, so reading them back in a fresh
        // editor proves they came from the server.
        String host = "1号楼基坑" + System.nanoTime();
        String area = "基坑西侧" + System.nanoTime();
        ((EditText) editor.findViewById(R.id.et_host_area)).setText(host);
        ((EditText) row(areas, 1).findViewById(R.id.et_host_area)).setText(area);
        Backend.click(editor.findViewById(R.id.ll_save));
        // The save reply arrives asynchronously; the editor finishing marks it done.
        Backend.idleUntil(editor::isFinishing);
        assertTrue(editor.isFinishing());

        // A second editor for the same device reloads from the server and must show both saved
        // names.
        DefenseEditorActivity again = editor("FP001");
        RecyclerView saved = again.findViewById(R.id.rl_defense_info);
        Backend.idleUntil(() -> saved.getAdapter().getItemCount() == 2);
        assertEquals(host, text(again, R.id.et_host_area));
        assertEquals(area, text(row(saved, 1), R.id.et_host_area));
    }

    @Test
    public void aDeviceWithoutDefenceAreasShowsTheServersWord() throws Exception {
        DefenseEditorActivity editor = editor("DN001");
        // Takes the text view from the editor's prompt dialog through the field helper, so the
        // message the server sent can be read.
        TextView prompt = (TextView) field(editor.promptDialog, "textView");
        Backend.idleUntil(() -> "该设备没有防区信息".contentEquals(prompt.getText()));
        // Save on a device without areas leaves the editor open.
        Backend.click(editor.findViewById(R.id.ll_save));
        assertFalse(editor.isFinishing());
    }

    @Test
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void aReboundAreaRowEditsOnlyItsNewArea() {
        List<FrontierProtection.DefenceArea> list = new Gson().fromJson("[{\"id\":1,\"position\":\"东侧\"},{\"id\":2,\"position\":\"西侧\"}]",
                new TypeToken<List<FrontierProtection.DefenceArea>>() {
                }.getType());
        RecyclerView.Adapter adapter = new DefenseInformationAdapter(list, RuntimeEnvironment.getApplication());
        // One holder is bound first to row 0 and then to row 1, as a recycled row would be.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        ((EditText) holder.itemView.findViewById(R.id.et_host_area)).setText("西侧围挡");
        assertEquals("东侧", list.get(0).getPosition());
        assertEquals("西侧围挡", list.get(1).getPosition());
    }

    @Test
    public void addingEquipmentShowsTheTagAndRefusesAnUnnamedLabel() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddEquipmentActivity.class).putExtra("rfId", "E2000017AB01");
        AddEquipmentActivity add = Robolectric.buildActivity(AddEquipmentActivity.class, intent).setup().get();
        assertEquals("E2000017AB01", text(add, R.id.tv_rfId));
        View attributeRow = add.findViewById(R.id.ll_type);
        // The attribute row stays hidden until the type spinner leaves position 0; selecting 1 and
        // idling runs the listener that shows it.
        assertEquals(View.GONE, attributeRow.getVisibility());
        ((Spinner) add.findViewById(R.id.sp_type)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, attributeRow.getVisibility());

        // Moves the clock 4 s on so the tap on complete is not inside the form's early tap window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Backend.click(add.findViewById(R.id.ll_complete));
        // With no label name entered, complete is refused with a toast and the form stays open.
        assertEquals("标签名称未填写", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
