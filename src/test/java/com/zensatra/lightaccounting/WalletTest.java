/*
 * Drives the wallet tab of MainActivity under Robolectric: listing accounts with their total,
 * adding and editing each account kind through its editor screen, setting the cash balance from a
 * popup, and deleting an account together with its records. openWallet must run first, because it
 * sets the main and list fields that the helpers read. Editors are opened from the intent the
 * previous screen started, fields are filled through their EditPopupWindow, and saving finishes
 * the editor. Most results are checked twice: once on the wallet views and AccountManager, then
 * again after calling the database's getAllAccount or getAllRecord.
 */
package com.zensatra.lightaccounting;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zensatra.lightaccounting.Activity.CashCardActivity;
import com.zensatra.lightaccounting.Activity.ChoiceAccountActivity;
import com.zensatra.lightaccounting.Activity.CreditCardActivity;
import com.zensatra.lightaccounting.Activity.CustomzedActivity;
import com.zensatra.lightaccounting.Activity.MainActivity;
import com.zensatra.lightaccounting.Activity.NetworkPaymentActivity;
import com.zensatra.lightaccounting.Adapter.AccountListAdapter;
import com.zensatra.lightaccounting.DB.DB;
import com.zensatra.lightaccounting.Model.Account;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.CashCard;
import com.zensatra.lightaccounting.Model.CreditCard;
import com.zensatra.lightaccounting.Model.Customized;
import com.zensatra.lightaccounting.Model.Expenditure;
import com.zensatra.lightaccounting.Model.Income;
import com.zensatra.lightaccounting.Model.NetworkPayment;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.PopupWindow.CashupdatePopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /**
     * Set by openWallet. It is the activity whose started intents, wallet_sum and wallet_add the
     * helpers read.
     */
    private MainActivity main;
    /**
     * The wallet_list view found by openWallet. Its rows follow AccountManager.accounts order, so
     * rows 0–2 are the seed accounts and new accounts start at 3.
     */
    private ListView list;

    /**
     * Robolectric keeps statics between tests, so the singletons are cleared before each one.
     */
    @Before
    public void setUp() throws Exception {
        TestHelper.resetSingletons();
    }

    @Test
    public void walletListsSeedAccountsWithTotal() throws Exception {
        DB db = TestHelper.db();
        // Writes balances onto the three seed accounts before the wallet opens. Their total, 100 +
        // 20.5 + 300, is the expected sum of 420.5.
        db.updateAccount(new Account(0, 100f, 0, 0));
        db.updateAccount(new Account(1, 20.5f, 1, 1));
        db.updateAccount(new Account(2, 300f, 2, 2));
        openWallet();

        assertTrue(main.getSupportFragmentManager().findFragmentByTag("wallet_fragment").isVisible());
        assertWallet("420.5", "现金", "支付宝", "储蓄卡");
        int[] icons = {R.mipmap.cash, R.mipmap.e_payment, R.mipmap.diposit_card};
        String[] balances = {"100.0", "20.5", "300.0"};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(balances[i], ((TextView) row.findViewById(R.id.wallet_balance)).getText().toString());
            // getCreatedFromResId tells which drawable resource the row's icon background was made
            // from.
            assertEquals(icons[i], shadowOf(row.findViewById(R.id.wallet_icon).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void addOneAccountOfEachKind() throws Exception {
        openWallet();
        Activity card = addThroughChooser(R.id.cash_card_choice_account, CashCardActivity.class);
        fill(card, R.id.bank_choose, "招商银行", R.id.card_id_add, "6214", R.id.name_add, "工资卡", R.id.balance_input, "500");
        Activity credit = addThroughChooser(R.id.credit_card_choice_account, CreditCardActivity.class);
        fill(credit, R.id.bank_choose, "中信银行", R.id.card_id_add, "4392", R.id.name_add, "信用卡A",
                R.id.credit_edit, "5000", R.id.balance_input, "1000");
        Activity network = addThroughChooser(R.id.network_payment_choice_account, NetworkPaymentActivity.class);
        fill(network, R.id.type_choose, "零钱", R.id.name_add, "微信", R.id.balance_input, "30.5");
        Activity custom = addThroughChooser(R.id.customized__choice_account, CustomzedActivity.class);
        fill(custom, R.id.name_input, "饭卡", R.id.balance_input, "66");
        custom.findViewById(R.id.color_choose).performClick();
        // Picks position 3 in the colour grid popup. The test expects this to select background3
        // and to store colour 3 on the account, as checked below.
        TestHelper.clickItem((GridView) TestHelper.latestPopup().getContentView().findViewById(R.id.color_grid), 3);
        assertEquals(R.drawable.background3, shadowOf(custom.findViewById(R.id.color_icon).getBackground()).getCreatedFromResId());
        // All four editors are filled first and saved only afterwards. Each save clicks check and
        // runs the looper.
        for (Activity editor : new Activity[]{card, credit, network, custom}) save(editor);

        String[] names = {"现金", "支付宝", "储蓄卡", "工资卡", "信用卡A", "微信", "饭卡"};
        // The new accounts follow the three seed accounts, which stay at 0. The total is 500 +
        // 1000 + 30.5 + 66 = 1596.5.
        float[] balances = {0, 0, 0, 500, 1000, 30.5f, 66};
        assertWallet("1596.5", names);
        assertAccounts(names, balances);
        // Reads the ids of rows 3 to 6 so the detail records can be looked up by account id.
        long[] ids = ids(3, 4);
        // After this database read, the names and balances must still match.
        TestHelper.db().getAllAccount();
        assertAccounts(names, balances);
        CashCard cashCard = AccountManager.findCashCardById(ids[0]);
        assertEquals("招商银行 6214", cashCard.getBank() + " " + cashCard.getCard_id());
        CreditCard creditCard = AccountManager.findCreditCardById(ids[1]);
        assertEquals("中信银行 4392", creditCard.getBank() + " " + creditCard.getCard_id());
        assertEquals(5000f, creditCard.getLimit(), 0.001f);
        assertEquals("零钱", AccountManager.findNetworkPayment(ids[2]).getInformation());
        assertEquals(3, AccountManager.findAccountById(ids[3]).getColor());
    }

    @Test
    public void editEachKindFromWallet() throws Exception {
        // Seeds straight into the database before MainActivity exists, so the wallet shows the
        // four accounts on opening.
        seedOneOfEachKind();
        openWallet();

        Activity card = openRow(3, CashCardActivity.class);
        assertTexts(card, R.id.bank_name, "招商银行", R.id.card_id, "6214", R.id.name_wallet, "工资卡", R.id.balance_text, "500.0");
        Activity credit = openRow(4, CreditCardActivity.class);
        assertTexts(credit, R.id.bank_name, "中信银行", R.id.card_id, "4392", R.id.name_wallet, "信用卡A",
                R.id.credit, "5000.0", R.id.balance_text, "1000.0");
        Activity network = openRow(5, NetworkPaymentActivity.class);
        assertTexts(network, R.id.type_name, "零钱", R.id.name_wallet, "微信", R.id.balance_text, "30.5");
        Activity custom = openRow(6, CustomzedActivity.class);
        assertTexts(custom, R.id.name_text, "饭卡", R.id.balance_text, "66.0");
        // The seeded customized account has colour 5, so its editor shows background5.
        assertEquals(R.drawable.background5, shadowOf(custom.findViewById(R.id.color_icon).getBackground()).getCreatedFromResId());
        // Only name and balance are changed. The card id, limit, information and colour checked
        // below must survive the save unchanged.
        fill(card, R.id.name_add, "房贷卡", R.id.balance_input, "800");
        fill(credit, R.id.name_add, "信用卡B", R.id.balance_input, "900");
        fill(network, R.id.name_add, "微信支付", R.id.balance_input, "40");
        fill(custom, R.id.name_input, "校园卡", R.id.balance_input, "70");
        for (Activity editor : new Activity[]{card, credit, network, custom}) save(editor);

        String[] names = {"现金", "支付宝", "储蓄卡", "房贷卡", "信用卡B", "微信支付", "校园卡"};
        float[] balances = {0, 0, 0, 800, 900, 40, 70};
        // 800 + 900 + 40 + 70 = 1810.0.
        assertWallet("1810.0", names);
        long[] ids = ids(3, 4);
        TestHelper.db().getAllAccount();
        assertAccounts(names, balances);
        assertEquals("6214", AccountManager.findCashCardById(ids[0]).getCard_id());
        assertEquals(5000f, AccountManager.findCreditCardById(ids[1]).getLimit(), 0.001f);
        assertEquals("零钱", AccountManager.findNetworkPayment(ids[2]).getInformation());
        assertEquals(5, AccountManager.findAccountById(ids[3]).getColor());
    }

    @Test
    public void tappingCashSetsItsBalanceInPopup() throws Exception {
        openWallet();
        TestHelper.clickItem(list, 0);
        // The cash row opens a popup instead of an activity, so no intent was started.
        assertNull(TestHelper.nextStarted(main));
        PopupWindow popup = TestHelper.latestPopup();
        assertTrue(popup instanceof CashupdatePopupWindow);
        ((EditText) popup.getContentView().findViewById(R.id.add_content)).setText("88");
        popup.getContentView().findViewById(R.id.add).performClick();
        TestHelper.idle();

        assertEquals(88f, AccountManager.findAccountById(0).getBalance(), 0.001f);
        assertEquals("88.0", text(main, R.id.wallet_sum));
        TestHelper.db().getAllAccount();
        assertEquals(88f, AccountManager.findAccountById(0).getBalance(), 0.001f);

        TestHelper.clickItem(list, 0);
        ((EditText) TestHelper.latestPopup().getContentView().findViewById(R.id.add_content)).setText(".");
        TestHelper.latestPopup().getContentView().findViewById(R.id.add).performClick();
        TestHelper.idle();
        assertEquals("0.0", text(main, R.id.wallet_sum));
    }

    @Test
    public void deleteAccountRemovesItsDetailAndRecords() throws Exception {
        DB db = TestHelper.db();
        // One cash card with a 500 balance, two expenditures and one income. Two more records are
        // on seed accounts 0 and 1, and only those two must remain.
        long cardId = db.insertAccount(new Account(0, 500f, 2, 2));
        db.insertCashCard(new CashCard(0, "6214", "招商银行", "工资卡", cardId));
        db.insertExpenditure(new Expenditure(0, 8f, TestHelper.daysAgo(1), 0, cardId, 0, 2, "地铁"));
        db.insertExpenditure(new Expenditure(0, 12f, TestHelper.daysAgo(1), 0, cardId, 0, 1, "午饭"));
        db.insertIncome(new Income(0, 1000f, TestHelper.daysAgo(2), 0, cardId, 1, "工资"));
        db.insertExpenditure(new Expenditure(0, 5f, TestHelper.daysAgo(1), 0, 0, 0, 1, "早饭"));
        db.insertIncome(new Income(0, 50f, TestHelper.daysAgo(3), 0, 1, 6, "红包"));
        openWallet();

        // The long-click listener is called directly, with row 3's view and the card's account id
        // as the item id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(3, null, list), 3, cardId);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHelper.idle();

        // The seed accounts hold 0, and the deleted card's 500 no longer counts, so the sum is
        // 0.0.
        assertWallet("0.0", "现金", "支付宝", "储蓄卡");
        assertDeleted(cardId);
        TestHelper.db().getAllAccount();
        TestHelper.db().getAllRecord();
        assertDeleted(cardId);
    }

    @Test
    public void emptyOrPointBalanceIsSavedAsZero() throws Exception {
        openWallet();
        Activity network = addThroughChooser(R.id.network_payment_choice_account, NetworkPaymentActivity.class);
        // No balance is typed at all for this account, which covers the empty case; the next
        // account covers ".".
        fill(network, R.id.name_add, "微信");
        save(network);
        Activity card = addThroughChooser(R.id.cash_card_choice_account, CashCardActivity.class);
        fill(card, R.id.name_add, "工资卡", R.id.balance_input, ".");
        save(card);

        String[] names = {"现金", "支付宝", "储蓄卡", "微信", "工资卡"};
        assertWallet("0.0", names);
        assertAccounts(names, 0, 0, 0, 0, 0);
        TestHelper.db().getAllAccount();
        assertAccounts(names, 0, 0, 0, 0, 0);
    }

    private void openWallet() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.wallet).performClick();
        // Runs pending main-looper work so the wallet fragment is shown before wallet_list is
        // looked up.
        TestHelper.idle();
        list = main.findViewById(R.id.wallet_list);
    }

    /** Adds a cash card, a credit card, a network payment and a customized account (colour 5). */
    private void seedOneOfEachKind() throws Exception {
        DB db = TestHelper.db();
        db.insertCashCard(new CashCard(0, "6214", "招商银行", "工资卡", db.insertAccount(new Account(0, 500f, 2, 2))));
        db.insertCreditCard(new CreditCard(0, "4392", "中信银行", "信用卡A", 5000f, db.insertAccount(new Account(0, 1000f, 3, 3))));
        db.insertNetworkPayment(new NetworkPayment(0, "微信", "零钱", db.insertAccount(new Account(0, 30.5f, 1, 1))));
        db.insertCustomized(new Customized(0, "饭卡", db.insertAccount(new Account(0, 66f, 4, 5))));
    }

    /** wallet_add, then the kind's row in ChoiceAccountActivity, then the editor that row starts. */
    private Activity addThroughChooser(int kindRow, Class<? extends Activity> editor) {
        main.findViewById(R.id.wallet_add).performClick();
        // Builds the chooser from the intent main started, because Robolectric does not start it
        // by itself.
        ChoiceAccountActivity choice = Robolectric.buildActivity(ChoiceAccountActivity.class, TestHelper.nextStarted(main)).setup().get();
        choice.findViewById(kindRow).performClick();
        // The chooser must finish once a kind is picked, leaving only the editor it started.
        assertTrue(choice.isFinishing());
        Intent intent = TestHelper.nextStarted(choice);
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    private Activity openRow(int position, Class<? extends Activity> editor) {
        TestHelper.clickItem(list, position);
        Intent intent = TestHelper.nextStarted(main);
        assertEquals(editor.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing id extra fail against any real account id.
        assertTrue(intent.getBooleanExtra("isEdit", false));
        assertEquals(AccountManager.accounts.get(position).getId(), intent.getLongExtra("id", -1));
        return Robolectric.buildActivity(editor, intent).setup().get();
    }

    /** For each (row id, text) pair: taps the row, types into its EditPopupWindow and confirms. */
    private void fill(Activity editor, Object... rowThenText) {
        for (int i = 0; i < rowThenText.length; i += 2) {
            editor.findViewById((Integer) rowThenText[i]).performClick();
            // Each row click opens a new popup, so the latest popup belongs to this row.
            View content = TestHelper.latestPopup().getContentView();
            ((EditText) content.findViewById(R.id.add_content)).setText((String) rowThenText[i + 1]);
            content.findViewById(R.id.add).performClick();
        }
    }

    private void save(Activity editor) {
        editor.findViewById(R.id.check).performClick();
        // A successful save finishes the editor.
        assertTrue(editor.isFinishing());
        TestHelper.idle();
    }

    private long[] ids(int from, int count) {
        long[] ids = new long[count];
        // Positions index AccountManager.accounts. For example, ids(3, 4) returns the ids of
        // entries 3, 4, 5 and 6.
        for (int i = 0; i < count; i++) ids[i] = AccountManager.accounts.get(from + i).getId();
        return ids;
    }

    private void assertWallet(String sum, String... names) {
        assertEquals(sum, text(main, R.id.wallet_sum));
        // The row count must equal the expected name count, so any extra or missing account fails.
        assertEquals(names.length, list.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.wallet_name)).getText().toString());
        }
    }

    /** Names as AccountActivity's account chooser shows them, and balances, over AccountManager.accounts. */
    private void assertAccounts(String[] names, float... balances) {
        // A new adapter over main reads the current AccountManager state, not a list cached by the
        // wallet.
        AccountListAdapter chooser = new AccountListAdapter(main);
        assertEquals(names.length, chooser.getCount());
        for (int i = 0; i < names.length; i++) {
            TextView name = chooser.getView(i, null, list).findViewById(R.id.account_book_name);
            assertEquals(names[i], name.getText().toString());
            assertEquals(balances[i], AccountManager.accounts.get(i).getBalance(), 0.001f);
        }
    }

    private void assertDeleted(long cardId) {
        // Back to the 3 seed accounts, with only the seed cash card left in cashCards.
        assertEquals(3, AccountManager.accounts.size());
        assertNull(AccountManager.findAccountById(cardId));
        assertNull(AccountManager.findCashCardById(cardId));
        assertEquals(1, AccountManager.cashCards.size());
        // The card's two expenditures and its income are gone. Only the breakfast expenditure on
        // account 0 and the income on account 1 remain.
        assertEquals(2, RecordManager.records.size());
        assertEquals(1, RecordManager.expenditures.size());
        assertEquals("早饭", RecordManager.expenditures.get(0).getMark());
        assertEquals(1, RecordManager.incomes.size());
        assertEquals("红包", RecordManager.incomes.get(0).getMark());
    }

    private void assertTexts(Activity activity, Object... idThenText) {
        for (int i = 0; i < idThenText.length; i += 2) {
            // Each expected text is compared as an Object to the view's text string.
            assertEquals(idThenText[i + 1], text(activity, (Integer) idThenText[i]));
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
