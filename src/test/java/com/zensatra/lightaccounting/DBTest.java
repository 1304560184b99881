/*
 * Robolectric tests of the DB class: rows are written with its insert, update and delete calls,
 * then getAllAccount and getAllRecord reload the static lists in AccountManager and RecordManager,
 * which the assertions read. One test writes a row to each table and checks that every field comes
 * back; the other checks that update and delete touch only the row with the given id. Inserted
 * objects receive their new ids, which the later lookups, links and updates use.
 */
package com.zensatra.lightaccounting;

import com.zensatra.lightaccounting.DB.DB;
import com.zensatra.lightaccounting.Model.AA;
import com.zensatra.lightaccounting.Model.Account;
import com.zensatra.lightaccounting.Model.AccountBooks;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.CashCard;
import com.zensatra.lightaccounting.Model.CreditCard;
import com.zensatra.lightaccounting.Model.Customized;
import com.zensatra.lightaccounting.Model.Expenditure;
import com.zensatra.lightaccounting.Model.ExpenditureType;
import com.zensatra.lightaccounting.Model.Income;
import com.zensatra.lightaccounting.Model.NetworkPayment;
import com.zensatra.lightaccounting.Model.RecordManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DBTest {

    private DB db;

    @Before
    public void setUp() throws Exception {
        TestHelper.resetSingletons();
        db = TestHelper.db();
    }

    /**
     * Called after all writes, so the checks read what the database holds rather than the objects
     * the test built.
     */
    private void reload() throws Exception {
        db.getAllAccount();
        db.getAllRecord();
    }

    @Test
    public void everyTableReadsBackWhatWasInserted() throws Exception {
        // Non-zero seconds make the date check prove that seconds are stored, not only minutes.
        Date lunch = TestHelper.date(2026, 3, 5, 12, 30, 15);
        Date payday = TestHelper.date(2026, 3, 1, 9, 0, 45);
        // Arguments are id 0, money, date, book 1, account 1, pay type 3, consumption type 1 and
        // mark, as the assertions below read them back.
        db.insertExpenditure(new Expenditure(0, 12.5f, lunch, 1, 1, 3, 1, "午饭"));
        db.insertIncome(new Income(0, 5000f, payday, 0, 2, 1, "三月工资"));
        Account cashCardAccount = new Account(0, 500f, 2, 2);
        // Inserted before its card so that the card can carry the account's new id.
        db.insertAccount(cashCardAccount);
        db.insertCashCard(new CashCard(0, "6222", "工商银行", "工资卡", cashCardAccount.getId()));
        Account creditAccount = new Account(0, -20f, 3, 3);
        db.insertAccount(creditAccount);
        db.insertCreditCard(new CreditCard(0, "4367", "招商银行", "信用卡", 5000f, creditAccount.getId()));
        Account paymentAccount = new Account(0, 30f, 1, 1);
        db.insertAccount(paymentAccount);
        db.insertNetworkPayment(new NetworkPayment(0, "微信", "零钱", paymentAccount.getId()));
        Account customAccount = new Account(0, 7f, 4, 5);
        db.insertAccount(customAccount);
        db.insertCustomized(new Customized(0, "饭卡", customAccount.getId()));
        AccountBooks book = new AccountBooks();
        book.setName("家庭账本");
        db.insertAccountBooks(book);
        ExpenditureType type = new ExpenditureType();
        type.setName("宠物");
        type.setIcon(12);
        type.setIs_show(false);
        db.insertExpenditureType(type);
        AA aa = new AA();
        aa.setName("小王");
        aa.setMoney(6.25f);
        aa.setIs_finished(true);
        aa.setExpenditure_id(1);
        db.insertAA(aa);

        reload();

        // Newest first: the expenditure of 5 March before the income of 1 March.
        assertEquals(2, RecordManager.records.size());
        Expenditure expenditure = (Expenditure) RecordManager.records.get(0);
        assertTrue(expenditure.isExpenditure());
        assertEquals(12.5f, expenditure.getMoney(), 0);
        assertEquals(lunch, expenditure.getDate());
        assertEquals(1, expenditure.getNotetype());
        assertEquals(1, expenditure.getMoneytype());
        assertEquals(3, expenditure.getPaytype());
        assertEquals(1, expenditure.getConsumptiontype());
        assertEquals(1, expenditure.getType());
        assertEquals("午饭", expenditure.getMark());
        Income income = (Income) RecordManager.records.get(1);
        assertFalse(income.isExpenditure());
        assertEquals(5000f, income.getMoney(), 0);
        assertEquals(payday, income.getDate());
        assertEquals(2, income.getMoneytype());
        assertEquals(1, income.getIncometype());
        assertEquals("三月工资", income.getMark());

        // The three accounts a fresh database holds plus the four added here; the second test
        // deletes one of those three and finds two left.
        assertEquals(7, AccountManager.accounts.size());
        assertEquals(500f, AccountManager.findAccountById(cashCardAccount.getId()).getBalance(), 0);
        // The color is the last Account constructor argument: Account(0, 7f, 4, 5) reads back with
        // color 5.
        assertEquals(5, AccountManager.findAccountById(customAccount.getId()).getColor());
        CashCard cashCard = AccountManager.findCashCardById(cashCardAccount.getId());
        assertEquals("6222", cashCard.getCard_id());
        assertEquals("工商银行", cashCard.getBank());
        assertEquals("工资卡", cashCard.getName());
        CreditCard creditCard = AccountManager.findCreditCardById(creditAccount.getId());
        assertEquals("招商银行", creditCard.getBank());
        assertEquals(5000f, creditCard.getLimit(), 0);
        assertEquals("零钱", AccountManager.findNetworkPayment(paymentAccount.getId()).getInformation());
        assertEquals("饭卡", AccountManager.findCustomized(customAccount.getId()).getName());
        assertEquals("家庭账本", RecordManager.getRecordManager(RuntimeEnvironment.getApplication()).findAccountBookById(book.getId()).getName());
        // The new type is expected at the end, after the types already present.
        ExpenditureType pet = RecordManager.expenditureTypes.get(RecordManager.expenditureTypes.size() - 1);
        assertEquals("宠物", pet.getName());
        assertEquals(12, pet.getIcon());
        assertFalse(pet.is_show());
        AA share = RecordManager.aas.get(0);
        assertEquals("小王", share.getName());
        assertEquals(6.25f, share.getMoney(), 0);
        assertTrue(share.is_finished());
        assertEquals(1, share.getExpenditure_id());
    }

    @Test
    public void updateAndDeleteActOnTheRowWithThatId() throws Exception {
        Income kept = new Income(0, 10f, TestHelper.date(2026, 2, 1, 8, 0, 0), 0, 0, 0, "保留");
        Income changed = new Income(0, 20f, TestHelper.date(2026, 2, 2, 8, 0, 0), 0, 0, 0, "旧");
        db.insertIncome(kept);
        db.insertIncome(changed);
        // Only here to be deleted; its date and empty mark are never checked.
        Expenditure gone = new Expenditure(0, 5f, new Date(), 0, 0, 0, 0, "");
        db.insertExpenditure(gone);

        changed.setMoney(25f);
        changed.setMark("新");
        changed.setDate(TestHelper.date(2026, 2, 3, 18, 5, 9));
        // changed was given its id by insertIncome, so the update targets that row.
        db.updateIncome(changed);
        db.deleteExpenditure(gone.getId());
        // Removes one of the three preset accounts.
        db.deleteAccount(2);
        reload();

        // The only expenditure was deleted by its id.
        assertEquals(0, RecordManager.expenditures.size());
        // Both incomes remain: the update changed a row and did not add or drop one.
        assertEquals(2, RecordManager.incomes.size());
        Income income = RecordManager.getRecordManager(RuntimeEnvironment.getApplication()).findIncomeById(changed.getId());
        assertEquals(25f, income.getMoney(), 0);
        assertEquals("新", income.getMark());
        assertEquals(TestHelper.date(2026, 2, 3, 18, 5, 9), income.getDate());
        // kept keeps its mark, so updateIncome changed only the row with changed's id.
        assertEquals("保留", RecordManager.getRecordManager(RuntimeEnvironment.getApplication()).findIncomeById(kept.getId()).getMark());
        assertEquals(2, AccountManager.accounts.size());
        assertNull(AccountManager.findAccountById(2));
    }
}
