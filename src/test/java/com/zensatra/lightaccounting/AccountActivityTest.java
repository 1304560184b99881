/*
 * Robolectric tests that drive AccountActivity as a user would: opened from the plus button or a
 * record row's edit button, filled through the keypad, type grid, popups and date dialog, then
 * saved with accept. Each test checks the in-memory RecordManager and AccountManager lists and,
 * after reloading from TestHelper.db(), that the same values were stored. Keypad ids, as the
 * assertions show: btn1 1, btn2 2, btn3 3, btn5 4, btn6 5, btn14 0, btn15 point, btn12 plus, btn8
 * minus, btn16 equals, btn13 clear, btn4 backspace.
 */
package com.zensatra.lightaccounting;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zensatra.lightaccounting.Activity.AccountActivity;
import com.zensatra.lightaccounting.Activity.MainActivity;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.Expenditure;
import com.zensatra.lightaccounting.Model.Income;
import com.zensatra.lightaccounting.Model.RecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before MainActivity is built, so the activity loads from the helper's reset state;
        // later checks such as records.size() being 1 after one save depend on it.
        TestHelper.resetSingletons();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private AccountActivity openFromPlus() {
        main.findViewById(R.id.plus).performClick();
        // The click only records a start request, so the intent is taken from main and the
        // activity is built by hand, since Robolectric does not launch it.
        return Robolectric.buildActivity(AccountActivity.class, TestHelper.nextStarted(main)).setup().get();
    }

    private static void keys(AccountActivity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static String amount(AccountActivity activity) {
        return ((EditText) activity.findViewById(R.id.editText)).getText().toString();
    }

    private static String text(AccountActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the account or account book chooser and picks the row at position. */
    private static void choose(AccountActivity activity, int button, int position) {
        activity.findViewById(button).performClick();
        // Reads the list from the most recent popup, so the button click just above must be what
        // opened it.
        TestHelper.clickItem((ListView) TestHelper.latestPopup().getContentView().findViewById(R.id.list), position);
    }

    private static void pickType(AccountActivity activity, int position) {
        TestHelper.clickItem((GridView) activity.findViewById(R.id.gridView), position);
    }

    @Test
    public void addExpenditureWithEveryField() throws Exception {
        AccountActivity activity = openFromPlus();
        // Keys 1, 2, point, 5 give 12.5.
        keys(activity, R.id.btn1, R.id.btn2, R.id.btn15, R.id.btn6);
        // Grid position 2 is 交通, stored as consumption type 2.
        pickType(activity, 2);
        choose(activity, R.id.account, 1);
        choose(activity, R.id.account_book, 1);
        activity.findViewById(R.id.mark).performClick();
        View markView = TestHelper.latestPopup().getContentView();
        ((EditText) markView.findViewById(R.id.add_content)).setText("出租车");
        markView.findViewById(R.id.add).performClick();
        activity.findViewById(R.id.date).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 10 is November, shown as 2026-11-20; the saved
        // record gets that day at 23:59:59.
        dialog.updateDate(2026, 10, 20);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHelper.idle();

        assertEquals("交通", text(activity, R.id.icon_name));
        assertEquals("支付宝", text(activity, R.id.account));
        assertEquals("旅游账本", text(activity, R.id.account_book));
        assertEquals("2026-11-20", text(activity, R.id.date));
        activity.findViewById(R.id.accept).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(1, RecordManager.records.size());
        // Account 1 is charged when the record is saved: 0 − 12.5 = −12.5.
        assertEquals(-12.5f, AccountManager.findAccountById(1).getBalance(), 0);
        // From here on, the lists hold what the database returns, not the objects the activity
        // saved.
        TestHelper.db().getAllAccount();
        TestHelper.db().getAllRecord();
        Expenditure stored = RecordManager.expenditures.get(0);
        assertEquals(12.5f, stored.getMoney(), 0);
        assertEquals(2, stored.getConsumptiontype());
        assertEquals(1, stored.getMoneytype());
        assertEquals(1, stored.getNotetype());
        assertEquals("出租车", stored.getMark());
        assertEquals(TestHelper.date(2026, 11, 20, 23, 59, 59), stored.getDate());
        // The balance is the same after the reload, so the charge was written to the database and
        // not only to memory.
        assertEquals(-12.5f, AccountManager.findAccountById(1).getBalance(), 0);
    }

    @Test
    public void addIncomeRaisesTheBalance() throws Exception {
        AccountActivity activity = openFromPlus();
        // Switches the grid to income types; it must come before pickType so that position 1 picks
        // an income type.
        activity.findViewById(R.id.income).performClick();
        // Keys 3, 0, 0 give 300.
        keys(activity, R.id.btn3, R.id.btn14, R.id.btn14);
        pickType(activity, 1);
        choose(activity, R.id.account, 2);
        activity.findViewById(R.id.accept).performClick();

        assertEquals(0, RecordManager.expenditures.size());
        Income income = RecordManager.incomes.get(0);
        assertFalse(income.isExpenditure());
        assertEquals(300f, income.getMoney(), 0);
        assertEquals(1, income.getIncometype());
        assertEquals(2, income.getMoneytype());
        // No book was chosen, so the book id stays 0.
        assertEquals(0, income.getNotetype());
        assertEquals(300f, AccountManager.findAccountById(2).getBalance(), 0);
        TestHelper.db().getAllAccount();
        assertEquals(300f, AccountManager.findAccountById(2).getBalance(), 0);
    }

    @Test
    public void keypadAddsAndSubtracts() {
        AccountActivity activity = openFromPlus();
        assertEquals("0.0", amount(activity));
        keys(activity, R.id.btn1, R.id.btn2, R.id.btn12, R.id.btn3, R.id.btn16);
        assertEquals("15.0", amount(activity));
        keys(activity, R.id.btn13, R.id.btn1, R.id.btn2, R.id.btn12, R.id.btn3, R.id.btn8);
        // Minus after a pending plus first works out 12 + 3, then shows the new operator after the
        // result.
        assertEquals("15.0-", amount(activity));
        keys(activity, R.id.btn6, R.id.btn16);
        // 15 − 5 = 10 on equals.
        assertEquals("10.0", amount(activity));
        keys(activity, R.id.btn13, R.id.btn1, R.id.btn2, R.id.btn12, R.id.btn8);
        // A second operator right after plus, with no number between, leaves just 12 on screen.
        assertEquals("12", amount(activity));
        keys(activity, R.id.btn4);
        assertEquals("1", amount(activity));
        keys(activity, R.id.btn13, R.id.btn5, R.id.btn15, R.id.btn6, R.id.btn12, R.id.btn14, R.id.btn15, R.id.btn6, R.id.btn16);
        // 4.5 + 0.5 = 5.0, so a point works in both operands.
        assertEquals("5.0", amount(activity));
        keys(activity, R.id.btn13, R.id.btn3, R.id.btn8, R.id.btn6, R.id.btn16);
        // 3 − 5 = −2.
        assertEquals("-2.0", amount(activity));
        keys(activity, R.id.btn16);
        assertEquals("-2.0", amount(activity));
        keys(activity, R.id.btn8, R.id.btn3, R.id.btn16);
        // The result can start a new sum: −2 − 3 = −5.
        assertEquals("-5.0", amount(activity));

        keys(activity, R.id.btn13, R.id.btn1, R.id.btn2, R.id.btn12, R.id.btn3);
        // Accept works out the pending 12 + 3 itself, so 15 is saved without pressing equals.
        activity.findViewById(R.id.accept).performClick();
        assertEquals(15f, RecordManager.expenditures.get(0).getMoney(), 0);
    }

    @Test
    public void secondPointIsIgnoredAndBackspaceRestoresPlaceholder() {
        AccountActivity activity = openFromPlus();
        keys(activity, R.id.btn6, R.id.btn15, R.id.btn15);
        // The second point is dropped, leaving 5.
        assertEquals("5.", amount(activity));
        keys(activity, R.id.btn4, R.id.btn4);
        // Two backspaces empty the field and the amount falls to 0.
        assertEquals("", amount(activity));
        assertEquals(0f, AccountActivity.money, 0);
        keys(activity, R.id.btn16);
        assertEquals("", amount(activity));
        // Equals on an empty field changes nothing.
        assertEquals(0f, AccountActivity.money, 0);
        keys(activity, R.id.btn4);
        // Backspace on an empty field brings back the 0.0 placeholder.
        assertEquals("0.0", amount(activity));
    }

    @Test
    public void editRecordFromDetailList() throws Exception {
        RecordManager.getRecordManager(RuntimeEnvironment.getApplication()).addExpenditure(
                new Expenditure(0, 30f, TestHelper.date(2026, 12, 1, 10, 0, 0), 0, 0, 0, 1, "晚饭"));
        // The record went in through RecordManager, not the UI, so MainActivity's screens are
        // refreshed by hand before the list is read.
        MainActivity.updateAllUI(main);
        TestHelper.idle();
        // Turns on edit mode; the row's edit button is invisible until then.
        main.findViewById(R.id.record_edit).performClick();
        ListView list = main.findViewById(R.id.record_list);
        // Row 0 is built straight from the adapter, and its edit button starts AccountActivity for
        // that record.
        list.getAdapter().getView(0, null, list).findViewById(R.id.edit).performClick();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, TestHelper.nextStarted(main)).setup().get();

        assertEquals("30.0", amount(activity));
        assertEquals("2026-12-01", text(activity, R.id.date));
        assertEquals("现金", text(activity, R.id.account));
        assertEquals("默认账本", text(activity, R.id.account_book));
        ImageView icon = activity.findViewById(R.id.Icon_type);
        assertEquals(R.mipmap.out_type2, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Clear, 4, 5: the shown 30.0 is replaced by 45.
        keys(activity, R.id.btn13, R.id.btn5, R.id.btn6);
        choose(activity, R.id.account, 2);
        pickType(activity, 2);
        activity.findViewById(R.id.accept).performClick();
        TestHelper.idle();

        Expenditure edited = RecordManager.expenditures.get(0);
        assertEquals(45f, edited.getMoney(), 0);
        assertEquals(2, edited.getMoneytype());
        assertEquals(2, edited.getType());
        // Account 0 ends at 0, so the old 30 was handed back when the record moved, and account 2
        // is charged only the new 45.
        assertEquals(0f, AccountManager.findAccountById(0).getBalance(), 0);
        assertEquals(-45f, AccountManager.findAccountById(2).getBalance(), 0);
        // The list already shown in main is read again without rebuilding it, so saving refreshed
        // it.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("交通", ((TextView) row.findViewById(R.id.expenditure_type)).getText().toString());
        assertEquals("45.0", ((TextView) row.findViewById(R.id.expenditure_money)).getText().toString());
        TestHelper.db().getAllAccount();
        TestHelper.db().getAllRecord();
        assertEquals(2, RecordManager.expenditures.get(0).getConsumptiontype());
        assertEquals(-45f, AccountManager.findAccountById(2).getBalance(), 0);
        assertEquals(0f, AccountManager.findAccountById(0).getBalance(), 0);
    }
}
