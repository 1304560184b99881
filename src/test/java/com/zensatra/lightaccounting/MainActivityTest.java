/*
 * Robolectric tests of MainActivity's four tabs: switching between them, the detail list for the
 * chosen account book, edit mode with its delete button, and the chart tab's line and pie charts.
 * Data goes in through TestHelper.db() before launch or through a real AccountActivity save. The
 * checks read rows built from the list adapters and values from the chart data. Helpers take a tab
 * index and look up its button, fragment tag and icons in the parallel arrays below.
 */
package com.zensatra.lightaccounting;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.zensatra.lightaccounting.Activity.AccountActivity;
import com.zensatra.lightaccounting.Activity.MainActivity;
import com.zensatra.lightaccounting.DB.DB;
import com.zensatra.lightaccounting.Fragment.CircularFragment;
import com.zensatra.lightaccounting.Fragment.LineFragment;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.Expenditure;
import com.zensatra.lightaccounting.Model.Income;
import com.zensatra.lightaccounting.Model.RecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.LineChartView;
import lecho.lib.hellocharts.view.PieChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Tolerance for float money and chart values.
     */
    private static final float DELTA = 0.001f;
    // Tab index: 0 明细, 1 图表, 2 钱包, 3 更多.
    private static final int[] TABS = {R.id.record, R.id.chart, R.id.wallet, R.id.more};
    /**
     * Parallel to TABS: TAGS[i] is the fragment tag of tab i, and PLAIN[i] and CHOSEN[i] are its
     * icons when it is not chosen and when it is chosen.
     */
    private static final String[] TAGS = {"record_fragment", "chart_fragment", "wallet_fragment", "more_fragment"};
    private static final int[] PLAIN = {R.mipmap.detail, R.mipmap.diagram, R.mipmap.wallet, R.mipmap.more};
    private static final int[] CHOSEN = {R.mipmap.detail_blue, R.mipmap.diagram_blue, R.mipmap.wallet_blue, R.mipmap.more_blue};

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestHelper.resetSingletons();
    }

    @Test
    public void tabsSwitchAndSavedRecordRefreshesRecordAndChart() {
        launch();
        assertChosen(0);
        // Returns to tab 0 and back to 1, so showing a tab a second time is checked too.
        for (int tab : new int[]{1, 2, 0, 1}) {
            clickTab(tab);
            assertChosen(tab);
        }
        // Before any record, today's spending point is zero, the baseline for the refresh check at
        // the end.
        assertEquals(0f, lineY(0, 6), DELTA);

        activity.findViewById(R.id.plus).performClick();
        Intent intent = TestHelper.nextStarted(activity);
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        // A default of true makes this fail when the extra is missing, so plus must send isEdit
        // false.
        assertFalse(intent.getBooleanExtra("isEdit", true));

        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        account.findViewById(R.id.btn1).performClick();
        account.findViewById(R.id.btn2).performClick();
        // No type was picked, so the record gets the type shown as 一般 and an empty mark.
        account.findViewById(R.id.accept).performClick();
        assertTrue(account.isFinishing());
        TestHelper.idle();

        // No tab is clicked again: only the broadcast sent on saving refreshes the two screens.
        ListView list = recordList();
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list, 0, true, "一般", "12.0", "");
        assertEquals(12f, lineY(0, 6), DELTA);
    }

    @Test
    public void recordListShowsCurrentBookNewestFirstAndSwitchesBook() throws Exception {
        DB db = TestHelper.db();
        db.insertExpenditure(new Expenditure(0, 8f, TestHelper.date(2026, 5, 1, 8, 0, 0), 0, 0, 0, 2, "地铁"));
        db.insertExpenditure(new Expenditure(0, 30f, TestHelper.date(2026, 5, 3, 12, 0, 0), 0, 0, 0, 1, "午饭"));
        db.insertIncome(new Income(0, 100f, TestHelper.date(2026, 5, 2, 9, 0, 0), 0, 2, 1, "五月工资"));
        // Newest of all but in book 1, so the default book's list leaves it out until the book is
        // switched.
        db.insertExpenditure(new Expenditure(0, 500f, TestHelper.date(2026, 5, 4, 7, 0, 0), 1, 1, 0, 2, "机票"));
        launch();

        ListView list = recordList();
        assertEquals(3, list.getAdapter().getCount());
        assertRow(list, 0, true, "餐饮", "30.0", "午饭");
        assertRow(list, 1, false, "工资", "100.0", "五月工资");
        assertRow(list, 2, true, "交通", "8.0", "地铁");

        activity.findViewById(R.id.record_account_book).performClick();
        // Item 1 of the book dialog is 旅游账本, the book id given to the 机票 row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestHelper.idle();

        assertEquals("旅游账本", ((Button) activity.findViewById(R.id.record_account_book)).getText().toString());
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list, 0, true, "交通", "500.0", "机票");
    }

    @Test
    public void editModeShowsRowButtonsAndDeleteRemovesRecord() throws Exception {
        DB db = TestHelper.db();
        db.insertExpenditure(new Expenditure(0, 30f, TestHelper.date(2026, 5, 3, 12, 0, 0), 0, 1, 0, 1, "午饭"));
        db.insertIncome(new Income(0, 100f, TestHelper.date(2026, 5, 2, 9, 0, 0), 0, 2, 1, "五月工资"));
        launch();
        ListView list = recordList();
        View row = row(list, 0);
        assertEquals(View.INVISIBLE, row.findViewById(R.id.edit).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.delete).getVisibility());

        // Rows built after this toggle show edit and delete.
        activity.findViewById(R.id.record_edit).performClick();
        row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.edit).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.delete).getVisibility());

        // Held to check that delete removed this very object from records.
        Expenditure lunch = RecordManager.expenditures.get(0);
        row.findViewById(R.id.delete).performClick();
        TestHelper.idle();
        assertEquals(1, list.getAdapter().getCount());
        assertRow(list, 0, false, "工资", "100.0", "五月工资");
        assertFalse(RecordManager.records.contains(lunch));
        assertTrue(RecordManager.expenditures.isEmpty());
        // Account 1 ends at 30, so deleting the 30 expenditure credited its amount back to the
        // account it was paid from.
        assertEquals(30f, AccountManager.findAccountById(1).getBalance(), DELTA);

        // Reload both tables from the database.
        TestHelper.db().getAllRecord();
        TestHelper.db().getAllAccount();
        assertTrue(RecordManager.expenditures.isEmpty());
        assertEquals(1, RecordManager.records.size());
        // The results are the same after reloading, so the delete and the balance change reached
        // the database.
        assertEquals(30f, AccountManager.findAccountById(1).getBalance(), DELTA);
    }

    @Test
    public void chartShowsDaySumsAndTypePies() throws Exception {
        DB db = TestHelper.db();
        db.insertExpenditure(new Expenditure(0, 30f, TestHelper.daysAgo(0), 0, 0, 0, 1, "午饭"));
        db.insertExpenditure(new Expenditure(0, 20f, TestHelper.daysAgo(2), 0, 0, 0, 2, "打车"));
        // Dated yesterday, so its 100 lands on the income line one day back.
        db.insertIncome(new Income(0, 100f, TestHelper.daysAgo(1), 0, 0, 1, "工资"));
        launch();
        clickTab(1);

        // Rows: expenditure line, income line; columns: today, yesterday, the day before.
        float[][] expected = {{30f, 0f, 20f}, {0f, 100f, 0f}};
        for (int line = 0; line < 2; line++) {
            for (int day = 0; day < 3; day++) {
                // Day d back is read at x = 6 − d, so the 20 from two days ago sits at x = 4.
                assertEquals(expected[line][day], lineY(line, 6 - day), DELTA);
            }
        }
        ListView sums = child(LineFragment.class).getView().findViewById(R.id.line_list);
        // -30.0 fits only today (30 spent, nothing earned); yesterday would give 100 and two days
        // ago -20, so row 0 is today.
        assertEquals("-30.0", text(row(sums, 0), R.id.line_list_dateSum));

        // One slice per type with spending, each summed: 餐饮 30 and 交通 20.
        assertSlices(R.id.expenditure_pie, "餐饮", 30f, "交通", 20f);
        assertSlices(R.id.income_pie, "工资", 100f);
    }

    @Test
    public void moreTabShowsMoreFragment() {
        launch();
        clickTab(3);
        assertChosen(3);
    }

    private void launch() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestHelper.idle();
    }

    private void clickTab(int tab) {
        activity.findViewById(TABS[tab]).performClick();
        TestHelper.idle();
    }

    /** Only the chosen tab's fragment is visible and only its tab has the blue icon. */
    private void assertChosen(int tab) {
        for (int i = 0; i < TABS.length; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(TAGS[i]);
            // The tag is the failure message, so a failing check names the tab; a fragment never
            // created counts as hidden.
            assertEquals(TAGS[i], i == tab, fragment != null && fragment.isVisible());
            // Reads the resource id that the tab's background was created from.
            int background = shadowOf(activity.findViewById(TABS[i]).getBackground()).getCreatedFromResId();
            assertEquals(TAGS[i], i == tab ? CHOSEN[i] : PLAIN[i], background);
        }
    }

    private ListView recordList() {
        return activity.findViewById(R.id.record_list);
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Checks the filled half of a record row; the other half must be blank. */
    private static void assertRow(ListView list, int position, boolean expenditure, String type, String money, String mark) {
        View row = row(list, position);
        assertEquals(type, text(row, expenditure ? R.id.expenditure_type : R.id.income_type));
        assertEquals(money, text(row, expenditure ? R.id.expenditure_money : R.id.income_money));
        assertEquals(mark, text(row, expenditure ? R.id.expenditure_mark : R.id.income_mark));
        // The other half's money must be blank, so a row never shows both an expenditure and an
        // income.
        assertEquals("", text(row, expenditure ? R.id.income_money : R.id.expenditure_money));
    }

    private <T extends Fragment> T child(Class<T> type) {
        // The chart tab must already exist, as after clickTab(1), or this lookup returns null and
        // the loop fails.
        Fragment chart = activity.getSupportFragmentManager().findFragmentByTag("chart_fragment");
        for (Fragment fragment : chart.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Line 0 is expenditure, 1 income; x = 6 is today. */
    private float lineY(int line, int x) {
        LineChartView chart = child(LineFragment.class).getView().findViewById(R.id.line_chart);
        // Reads the y of point x on the given line from the chart's current data, so it sees
        // updates made after the fragment was built.
        return chart.getLineChartData().getLines().get(line).getValues().get(x).getY();
    }

    /** namesAndSums: name, sum, name, sum, ... in slice order. */
    private void assertSlices(int pieId, Object... namesAndSums) {
        PieChartView pie = child(CircularFragment.class).getView().findViewById(pieId);
        List<SliceValue> slices = pie.getPieChartData().getValues();
        // Two arguments per slice, so there must be exactly half as many slices.
        assertEquals(namesAndSums.length / 2, slices.size());
        for (int i = 0; i < slices.size(); i++) {
            assertEquals(namesAndSums[2 * i], new String(slices.get(i).getLabelAsChars()));
            // Cast to Float because the varargs hold boxed values; a float literal such as 30f
            // boxes to Float, while an int would fail the cast.
            assertEquals((Float) namesAndSums[2 * i + 1], slices.get(i).getValue(), DELTA);
        }
    }
}
