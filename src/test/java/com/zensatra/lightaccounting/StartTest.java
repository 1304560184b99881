/*
 * Runs MainActivity under Robolectric to check what a first start shows, that saved data comes
 * back after a simulated restart, and that three layout-only screens open. setUp clears the static
 * singletons before each test, so each test builds MainActivity against a fresh database. The
 * restart test writes through RecordManager and AccountManager, clears them again, and rebuilds
 * MainActivity, so the asserted values can only come back from the database file.
 */
package com.zensatra.lightaccounting;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.zensatra.lightaccounting.Activity.AddConsumActivity;
import com.zensatra.lightaccounting.Activity.Change_Consum;
import com.zensatra.lightaccounting.Activity.ConsumActivity;
import com.zensatra.lightaccounting.Activity.MainActivity;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.CashCard;
import com.zensatra.lightaccounting.Model.Expenditure;
import com.zensatra.lightaccounting.Model.RecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestHelper.resetSingletons();
    }

    @Test
    public void startShowsRecordTabWithSeedData() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("record_fragment").isVisible());
        assertEquals("默认账本", ((Button) activity.findViewById(R.id.record_account_book)).getText().toString());
        // A fresh database holds 19 expenditure types, 7 income types, 2 account books, 3 accounts
        // with ids 0, 1 and 2, and no records.
        assertEquals(19, RecordManager.expenditureTypes.size());
        assertEquals(7, RecordManager.incomeTypes.size());
        assertEquals(2, RecordManager.accountBookses.size());
        assertEquals(3, AccountManager.accounts.size());
        assertEquals(0, RecordManager.records.size());
        assertEquals(0, AccountManager.accounts.get(0).getType());
        assertEquals("支付宝", AccountManager.findNetworkPayment(1).getName());
        assertEquals("储蓄卡", AccountManager.findCashCardById(2).getName());
    }

    @Test
    public void savedDataSurvivesRestart() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        RecordManager.getRecordManager(RuntimeEnvironment.getApplication()).addExpenditure(
                new Expenditure(0, 8f, TestHelper.date(2026, 5, 1, 9, 30, 0), 1, 0, 0, 2, "地铁"));
        AccountManager.getAccountManager(RuntimeEnvironment.getApplication()).addCashCard(
                new CashCard(0, "6222", "工商银行", "工资卡", 0), 300f);

        // A new process: the singletons are gone, the database file stays.
        TestHelper.resetSingletons();
        // Nulling these static lists as well means any list asserted below must be one the
        // restarted activity loaded, not a leftover from before the reset.
        RecordManager.records = null;
        AccountManager.accounts = null;
        Robolectric.buildActivity(MainActivity.class).setup();

        assertEquals(1, RecordManager.records.size());
        Expenditure expenditure = RecordManager.expenditures.get(0);
        assertEquals("地铁", expenditure.getMark());
        assertEquals(TestHelper.date(2026, 5, 1, 9, 30, 0), expenditure.getDate());
        // The test expects the 8 expenditure to leave account 0 at -8 after the reload, so the
        // balance change was stored with the record.
        assertEquals(-8f, AccountManager.findAccountById(0).getBalance(), 0);
        // 3 seed accounts plus the new cash card. The seed cash card is index 0 of cashCards, so
        // the new card is index 1.
        assertEquals(4, AccountManager.accounts.size());
        CashCard cashCard = AccountManager.cashCards.get(1);
        assertEquals("工资卡", cashCard.getName());
        assertEquals(300f, AccountManager.findAccountById(cashCard.getAccount_id()).getBalance(), 0);
    }

    @Test
    public void layoutOnlyScreensOpen() {
        Class<?>[] screens = {AddConsumActivity.class, Change_Consum.class, ConsumActivity.class};
        for (Class<?> screen : screens) {
            // asSubclass narrows the Class<?> element so buildActivity accepts it.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // Exactly one child under android.R.id.content shows the screen's layout was set.
            assertEquals(1, content.getChildCount());
        }
    }
}
