/*
 * Exercises the project list and the project editor: listing and deleting, adding with validation,
 * the twenty-row limit, editing, pick mode, and the failure path when no bundle is passed. Both
 * screens take their settings from a Bundle stored under Constant.IntentKeys.BUNDLE. Lists fill
 * asynchronously, so waitRows polls the adapter count while idling the main looper, and row then
 * fetches a laid-out item view by adapter position. The editor's result is handed back to the list
 * by hand with receiveResult, because Robolectric records started activities without running them.
 */
package com.dorvalia.decision.view.activity;

import static com.dorvalia.testutil.Looping.click;
import static com.dorvalia.testutil.Looping.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvalia.common.view.dialog.DialogCommonNotice;
import com.dorvalia.decision.Constant;
import com.dorvalia.decision.R;
import com.dorvalia.decision.db.bean.StorageBean;
import com.dorvalia.decision.db.helper.StorageQueryHelper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityProjectTest {

    private static Intent intent(Class<?> cls, Bundle bundle) {
        // Targets the activity by class name in the app package; a null bundle leaves the extras
        // empty, which the no-bundle test relies on.
        Intent intent = new Intent(Intent.ACTION_VIEW).setClassName("com.dorvalia.decision", cls.getName());
        return bundle == null ? intent : intent.putExtra(Constant.IntentKeys.BUNDLE, bundle);
    }

    private static ActivityProject project(int type, int from) {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.IntentKeys.PROJECT_TYPE, type);
        bundle.putInt(Constant.IntentKeys.PROJECT_FROM, from);
        // Opens the list in the given mode and waits until every stored project has a row.
        ActivityProject activity = Robolectric.buildActivity(ActivityProject.class, intent(ActivityProject.class, bundle)).setup().get();
        waitRows(activity, StorageQueryHelper.getInstance().getStorageList().size());
        return activity;
    }

    /** The list loads on a thread and shows 100 ms later: waits for n laid-out rows. */
    private static RecyclerView waitRows(Activity activity, int n) {
        // The same helper serves both screens: the project list uses rvProject and any other
        // activity, here the editor, uses rvTag.
        RecyclerView rv = activity.findViewById(activity instanceof ActivityProject ? R.id.rvProject : R.id.rvTag);
        long deadline = System.currentTimeMillis() + 5000;
        // Each pass sleeps 20 ms of real time and advances the looper by 150 ms; after 5 s it
        // gives up and the assertion below reports the mismatch.
        while (rv.getAdapter().getItemCount() != n && System.currentTimeMillis() < deadline) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            idle(150);
        }
        // Extra looper time lets the RecyclerView lay out the new items before callers look up
        // view holders.
        idle(100);
        assertEquals(n, rv.getAdapter().getItemCount());
        return rv;
    }

    private static View row(Activity activity, int position) {
        idle(100);
        RecyclerView rv = activity.findViewById(activity instanceof ActivityProject ? R.id.rvProject : R.id.rvTag);
        // findViewHolderForAdapterPosition gives null for a position that has not been laid out,
        // which is why the idle comes first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static List<String> options(StorageBean bean) {
        return new Gson().fromJson(bean.getDetailInfo(), new TypeToken<List<String>>() {}.getType());
    }

    private static DialogCommonNotice notice() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DialogCommonNotice && dialog.isShowing());
        // The notice must be the delete confirmation, not some other prompt.
        assertEquals("确定要删除该项目吗？", text(dialog.getWindow().getDecorView(), R.id.tvNoticeMsg));
        return (DialogCommonNotice) dialog;
    }

    private static ActivityProjectOperate operate(ShadowActivity.IntentForResult started) {
        assertEquals(ActivityProjectOperate.class.getName(), started.intent.getComponent().getClassName());
        // Builds the editor from the intent the list screen recorded, after checking that it
        // targets the editor.
        return Robolectric.buildActivity(ActivityProjectOperate.class, started.intent).setup().get();
    }

    /**
     * Sets the text of the option field in the editor row at the given position.
     */
    private static void type(ActivityProjectOperate operate, int position, String s) {
        ((TextView) row(operate, position).findViewById(R.id.edOption)).setText(s);
    }

    @Test
    public void listShowsEveryProjectAndDeleteAsks() {
        ActivityProject activity = Robolectric.buildActivity(ActivityProject.class,
                intent(ActivityProject.class, bundleNormal())).setup().get();
        // A loading dialog is up while the list loads on its thread, and it is dismissed once the
        // rows appear.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        List<StorageBean> stored = StorageQueryHelper.getInstance().getStorageList();
        assertTrue(stored.size() >= 2);
        waitRows(activity, stored.size());
        View first = row(activity, 0);
        assertFalse(loading.isShowing());
        assertEquals(stored.get(0).getTitle(), text(first, R.id.tvProjectTitle));
        // The first row's options line contains each of the project's options.
        for (String option : options(stored.get(0))) {
            assertTrue(text(first, R.id.tvProjectOptions).contains(option));
        }
        assertEquals(stored.get(stored.size() - 1).getTitle(), text(row(activity, stored.size() - 1), R.id.tvProjectTitle));

        // Cancelling the delete prompt keeps every project and the row order.
        first.findViewById(R.id.tvProjectDelete).performClick();
        notice().findViewById(R.id.tvNoticeCancel).performClick();
        assertEquals(stored.size(), StorageQueryHelper.getInstance().getStorageList().size());
        assertEquals(stored.get(0).getTitle(), text(row(activity, 0), R.id.tvProjectTitle));

        row(activity, 0).findViewById(R.id.tvProjectDelete).performClick();
        // Confirming deletes from storage and shows 删除成功; the list reloads one row shorter, with
        // the second project moving to the top.
        notice().findViewById(R.id.tvNoticeSure).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertNull(StorageQueryHelper.getInstance().getStorageById(stored.get(0).getId()));
        waitRows(activity, stored.size() - 1);
        assertEquals(stored.get(1).getTitle(), text(row(activity, 0), R.id.tvProjectTitle));
    }

    private static Bundle bundleNormal() {
        Bundle bundle = new Bundle();
        bundle.putInt(Constant.IntentKeys.PROJECT_TYPE, Constant.Define.PROJECT_NORMAL);
        return bundle;
    }

    @Test
    public void addSavesNewProjectAndListReloads() {
        ActivityProject activity = project(Constant.Define.PROJECT_NORMAL, 0);
        int count = StorageQueryHelper.getInstance().getStorageList().size();
        // tvRight on the list opens the editor for a result.
        click(activity.findViewById(R.id.tvRight));
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        ActivityProjectOperate operate = operate(started);
        assertEquals("新增项目", text(operate.getWindow().getDecorView(), R.id.tvTitleName));
        View save = operate.findViewById(R.id.tvRight);

        // Validation order: a missing title is reported first; then a title with one filled
        // option, and still one after an empty row is added, fails the two-option rule.
        click(save);
        assertEquals("请填写标题", ShadowToast.getTextOfLatestToast());
        ((TextView) operate.findViewById(R.id.edTitle)).setText("晚饭");
        type(operate, 0, "面");
        click(save);
        assertEquals("请至少保留两组有效数据", ShadowToast.getTextOfLatestToast());
        // rlBtn appends an empty option row.
        click(operate.findViewById(R.id.rlBtn));
        click(save);
        assertEquals("请至少保留两组有效数据", ShadowToast.getTextOfLatestToast());

        // Two more rows make positions 0 to 3; row 0 holds 面, rows 2 and 3 get 饭 and 汤, and
        // deleting row 3 leaves three rows with row 1 empty.
        click(operate.findViewById(R.id.rlBtn));
        click(operate.findViewById(R.id.rlBtn));
        type(operate, 2, "饭");
        type(operate, 3, "汤");
        row(operate, 3).findViewById(R.id.ivOptionDelete).performClick();
        waitRows(operate, 3);
        // Saving keeps only the filled options in row order, so the stored JSON is ["面","饭"], and
        // the editor finishes.
        click(save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(operate.isFinishing());

        List<StorageBean> list = StorageQueryHelper.getInstance().getStorageList();
        assertEquals(count + 1, list.size());
        // The new project is appended after every existing one.
        StorageBean added = list.get(count);
        assertEquals("晚饭", added.getTitle());
        assertEquals("[\"面\",\"饭\"]", added.getDetailInfo());
        assertEquals(operate.getResources().getColor(R.color.project1), added.getColor());

        // Passing the editor's result code back to the list makes it reload, and the new title
        // appears in the last row.
        shadowOf(activity).receiveResult(started.intent, shadowOf(operate).getResultCode(), null);
        waitRows(activity, count + 1);
        assertEquals("晚饭", text(row(activity, count), R.id.tvProjectTitle));
    }

    @Test
    public void addRefusesTheTwentyFirstRow() {
        Bundle bundle = new Bundle();
        // Opens the editor directly in add mode, without going through the list.
        bundle.putInt(Constant.IntentKeys.STORAGE_OPERATE_TYPE, Constant.Define.STORAGE_OPERATE_ADD);
        ActivityProjectOperate operate = Robolectric.buildActivity(ActivityProjectOperate.class,
                intent(ActivityProjectOperate.class, bundle)).setup().get();
        // The editor starts with one row, so nineteen clicks make twenty.
        for (int i = 1; i < 20; i++) {
            click(operate.findViewById(R.id.rlBtn));
        }
        waitRows(operate, 20);
        // A twenty-first add is refused with a toast, and the row count stays at 20.
        click(operate.findViewById(R.id.rlBtn));
        assertEquals("最多可编辑20项", ShadowToast.getTextOfLatestToast());
        waitRows(operate, 20);
    }

    @Test
    public void editFillsAndReplacesTheProject() {
        ActivityProject activity = project(Constant.Define.PROJECT_NORMAL, 0);
        List<StorageBean> stored = StorageQueryHelper.getInstance().getStorageList();
        StorageBean bean = stored.get(1);
        // The edit action on row 1 opens the editor filled with that project's title and options.
        row(activity, 1).findViewById(R.id.tvProjectEdit).performClick();
        ActivityProjectOperate operate = operate(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals("修改项目", text(operate.getWindow().getDecorView(), R.id.tvTitleName));
        assertEquals(bean.getTitle(), text(operate.getWindow().getDecorView(), R.id.edTitle));
        List<String> options = options(bean);
        waitRows(operate, options.size());
        assertEquals(options.get(1), text(row(operate, 1), R.id.edOption));

        ((TextView) operate.findViewById(R.id.edTitle)).setText("改过");
        type(operate, 0, "新");
        // Saving an edit replaces the project under the same id: the count is unchanged, the title
        // and first option are new, and the other options and the color are kept.
        click(operate.findViewById(R.id.tvRight));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(stored.size(), StorageQueryHelper.getInstance().getStorageList().size());
        StorageBean saved = StorageQueryHelper.getInstance().getStorageById(bean.getId());
        assertEquals("改过", saved.getTitle());
        options.set(0, "新");
        assertEquals(options, options(saved));
        assertEquals(bean.getColor(), saved.getColor());
    }

    @Test
    public void pickModeStoresTheChoiceNormalModeDoesNothing() {
        ActivityProject normal = project(Constant.Define.PROJECT_NORMAL, 0);
        String before = StorageBean.getLastChooseId(Constant.Define.GAME_WHEEL);
        // In normal mode tapping a row neither changes the wheel game's last choice nor closes the
        // list.
        row(normal, 1).performClick();
        assertEquals(before, StorageBean.getLastChooseId(Constant.Define.GAME_WHEEL));
        assertFalse(normal.isFinishing());

        // Pick mode for the wheel game stores the tapped project's id as its last choice and
        // closes the list.
        ActivityProject pick = project(Constant.Define.PROJECT_PICK, Constant.Define.GAME_WHEEL);
        row(pick, 1).performClick();
        assertEquals(StorageQueryHelper.getInstance().getStorageList().get(1).getId(),
                StorageBean.getLastChooseId(Constant.Define.GAME_WHEEL));
        assertNotEquals(before, StorageBean.getLastChooseId(Constant.Define.GAME_WHEEL));
        assertTrue(pick.isFinishing());
    }

    @Test
    public void withoutBundleEachScreenFailsAndCloses() {
        List<Class<? extends Activity>> screens = Arrays.asList(ActivityProject.class, ActivityProjectOperate.class);
        for (Class<? extends Activity> cls : screens) {
            // Clearing toasts makes each screen's own failure toast the latest one checked.
            ShadowToast.reset();
            // Without the bundle, both screens show 加载失败！ and finish.
            Activity activity = Robolectric.buildActivity(cls, intent(cls, null)).setup().get();
            assertEquals("加载失败！", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());
        }
    }
}
