/*
 * Loads and saves the accounting data in SQLite through one shared database handle, which a lazily
 * created singleton opens. getAllAccount and getAllRecord refill the static lists in
 * AccountManager and RecordManager from every table. They replace those lists rather than merging
 * into them. For each model type there is an insert, an update and a delete method. Insert and
 * update both build their column values with one private put helper per type, so the two always
 * write the same columns. Insert copies the new row id back into the model object.
 */
package com.zensatra.lightaccounting.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.zensatra.lightaccounting.ClassConversion;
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
import com.zensatra.lightaccounting.Model.IncomeType;
import com.zensatra.lightaccounting.Model.NetworkPayment;
import com.zensatra.lightaccounting.Model.RecordManager;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.LinkedList;

public class DB {
    /**
     * Passed unchanged to DBHelper as the database name, together with VERSION.
     */
    public static final String DB_NAME_STRING = "LightAccounting_Database.db ";

    /**
     * Schema version handed to DBHelper. Column names are plain string literals in the read loops
     * and the put helpers, so a schema change has to be mirrored in both places.
     */
    public static final int VERSION = 1;

    /**
     * Tables for the account and its four kinds of holder. All queries, inserts, updates and
     * deletes reach tables only through these constants.
     */
    public static final String ACCOUNT_DB_NAME_STRING = "account";
    public static final String CASH_CARD_DB_NAME_STRING = "cash_card";
    public static final String CREDIT_CARD_DB_NAME_STRING = "credit_card";
    public static final String CUSTOMIZED_DB_NAME_STRING = "customized";
    public static final String NETWORK_PAYMENT_DB_NAME_STRING = "network_payment";

    /**
     * Tables for records, their category lists, account books and the aa entries.
     */
    public static final String EXPENDITURE_DB_NAME_STRING = "expenditure";
    public static final String EXPENDITURE_TYPE_DB_NAME_STRING = "expenditure_type";
    public static final String ACCOUNT_BOOKS_DB_NAME_STRING = "account_books";
    public static final String INCOME_DB_NAME_STRING = "income";
    public static final String INCOME_TYPE_DB_NAME_STRING = "income_type";
    public static final String AA_DB_NAME_STRING = "aa";

    /**
     * Opened once in the constructor and shared by every method below; nothing here reopens or
     * closes it.
     */
    private SQLiteDatabase sqliteDatabase;
    private DBHelper dbHelper;
    /**
     * The single instance, created on the first getInstance call and kept for the rest of the
     * process.
     */
    private static DB db = null;

    /**
     * Private, so getInstance is the only way to build one. The helper is created and the writable
     * database is requested immediately, so it is ready before any query.
     */
    private DB(Context context) throws IOException {
        Log.i("TAG", "run: ");
        dbHelper = new DBHelper(context, DB_NAME_STRING, null, VERSION);
        sqliteDatabase = dbHelper.getWritableDatabase();
    }

    /**
     * Only the first caller's context is used; later calls get the same object whatever context
     * they pass. Synchronization keeps two threads from both passing the null check and building
     * two helpers on one database file.
     */
    public synchronized static DB getInstance(Context context) throws IOException {
        if (db == null) {
            db = new DB(context);
        }
        return db;
    }

    /**
     * Rebuilds every AccountManager list from its table. Callers read those static lists
     * afterwards rather than a return value.
     */
    public void getAllAccount() {
        // Fresh lists come first, so a repeated call replaces earlier contents instead of
        // appending duplicates. A table with no rows leaves its list empty rather than null.
        AccountManager.accounts = new LinkedList<>();
        AccountManager.cashCards = new LinkedList<>();
        AccountManager.creditCards = new LinkedList<>();
        AccountManager.customizeds = new LinkedList<>();
        AccountManager.networkPayments = new LinkedList<>();

        // Null arguments select every column and every row with no ORDER BY, so list order is
        // simply the order SQLite returns.
        Cursor cursor = sqliteDatabase.query(ACCOUNT_DB_NAME_STRING, null, null, null, null, null, null);

        // moveToFirst is false on an empty table, which skips the do-while. The do-while form is
        // needed because the cursor already sits on the first row when the body first runs.
        if (cursor.moveToFirst()) {
            do {
                Account account = new Account();
                // Columns are looked up by name each row, so the order of columns in the table
                // does not matter, only the names.
                account.setId(cursor.getLong(cursor.getColumnIndex("id")));
                account.setColor(cursor.getInt(cursor.getColumnIndex("color")));
                account.setBalance(cursor.getFloat(cursor.getColumnIndex("balance")));
                account.setType(cursor.getInt(cursor.getColumnIndex("type")));
                AccountManager.accounts.add(account);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }

        // Cash cards keep their link to an account through the account_id column, read here as a
        // long.
        cursor = sqliteDatabase.query(CASH_CARD_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CashCard cashCard = new CashCard();
                cashCard.setId(cursor.getLong(cursor.getColumnIndex("id")));
                cashCard.setCard_id(cursor.getString(cursor.getColumnIndex("card_id")));
                cashCard.setName(cursor.getString(cursor.getColumnIndex("name")));
                cashCard.setBank(cursor.getString(cursor.getColumnIndex("bank")));
                cashCard.setAccount_id(cursor.getLong(cursor.getColumnIndex("account_id")));
                AccountManager.cashCards.add(cashCard);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }

        // Credit cards read the same way, plus a float limit.
        cursor = sqliteDatabase.query(CREDIT_CARD_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                CreditCard creditCard = new CreditCard();
                creditCard.setId(cursor.getLong(cursor.getColumnIndex("id")));
                creditCard.setCard_id(cursor.getString(cursor.getColumnIndex("card_id")));
                creditCard.setBank(cursor.getString(cursor.getColumnIndex("bank")));
                creditCard.setName(cursor.getString(cursor.getColumnIndex("name")));
                // The column is named credit_limit while the model property is limit;
                // putCreditCard writes the same column name, so both sides must change together.
                creditCard.setLimit(cursor.getFloat(cursor.getColumnIndex("credit_limit")));
                creditCard.setAccount_id(cursor.getLong(cursor.getColumnIndex("account_id")));
                AccountManager.creditCards.add(creditCard);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }

        // Customized entries carry only a name and their account_id.
        cursor = sqliteDatabase.query(CUSTOMIZED_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Customized customized = new Customized();
                customized.setId(cursor.getLong(cursor.getColumnIndex("id")));
                customized.setName(cursor.getString(cursor.getColumnIndex("name")));
                customized.setAccount_id(cursor.getLong(cursor.getColumnIndex("account_id")));
                AccountManager.customizeds.add(customized);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }

        // Network payments carry a name, free-text information and their account_id.
        cursor = sqliteDatabase.query(NETWORK_PAYMENT_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                NetworkPayment networkPayment = new NetworkPayment();
                networkPayment.setId(cursor.getLong(cursor.getColumnIndex("id")));
                networkPayment.setName(cursor.getString(cursor.getColumnIndex("name")));
                networkPayment.setInformation(cursor.getString(cursor.getColumnIndex("information")));
                networkPayment.setAccount_id(cursor.getLong(cursor.getColumnIndex("account_id")));
                AccountManager.networkPayments.add(networkPayment);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Rebuilds every RecordManager list, then sorts. It declares ParseException because each
     * stored date is converted back through ClassConversion.longToDate.
     */
    public void getAllRecord() throws ParseException {
        RecordManager.expenditures = new LinkedList<>();
        RecordManager.incomes = new LinkedList<>();
        RecordManager.expenditureTypes = new LinkedList<>();
        RecordManager.incomeTypes = new LinkedList<>();
        RecordManager.accountBookses = new LinkedList<>();
        RecordManager.aas = new LinkedList<>();
        // records holds expenditures and incomes together. Before sorting, every expenditure comes
        // ahead of every income because the expenditure table is read first.
        RecordManager.records = new LinkedList<>();

        Cursor cursor = sqliteDatabase.query(EXPENDITURE_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Expenditure expenditure = new Expenditure();
                // The date column holds the long that putExpenditure produced with
                // ClassConversion.dateToLong; this call is the matching read side.
                Date date = ClassConversion.longToDate(cursor.getLong(cursor.getColumnIndex("date")), "yyyy-MM-dd HH:mm:ss");
                expenditure.setDate(date);
                expenditure.setMoney(cursor.getFloat(cursor.getColumnIndex("money")));
                // consumption_type feeds both setConsumptiontype and setType, so the record's
                // generic type holds the same category id as its consumption type.
                expenditure.setConsumptiontype(cursor.getLong(cursor.getColumnIndex("consumption_type")));
                expenditure.setType(cursor.getLong(cursor.getColumnIndex("consumption_type")));
                expenditure.setMoneytype(cursor.getLong(cursor.getColumnIndex("money_type")));
                expenditure.setNotetype(cursor.getLong(cursor.getColumnIndex("note_type")));
                expenditure.setPaytype(cursor.getInt(cursor.getColumnIndex("pay_type")));
                expenditure.setMark(cursor.getString(cursor.getColumnIndex("mark")));
                expenditure.setId(cursor.getLong(cursor.getColumnIndex("id")));
                RecordManager.expenditures.add(expenditure);
                // The same object goes into both lists, so changing it through one list is visible
                // through the other.
                RecordManager.records.add(expenditure);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }
        cursor = sqliteDatabase.query(EXPENDITURE_TYPE_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                ExpenditureType expenditureType = new ExpenditureType();
                expenditureType.setId(cursor.getLong(cursor.getColumnIndex("id")));
                expenditureType.setIcon(cursor.getInt(cursor.getColumnIndex("icon")));
                // is_show was stored from a boolean in putExpenditureType; any nonzero value reads
                // back as true. For example, 1 gives true and 0 gives false.
                expenditureType.setIs_show(cursor.getInt(cursor.getColumnIndex("is_show")) == 0 ? false : true);
                expenditureType.setName(cursor.getString(cursor.getColumnIndex("name")));
                RecordManager.expenditureTypes.add(expenditureType);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }
        // Incomes are read like expenditures but have no pay_type column.
        cursor = sqliteDatabase.query(INCOME_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                Income income = new Income();
                income.setId(cursor.getLong(cursor.getColumnIndex("id")));
                income.setMoney(cursor.getFloat(cursor.getColumnIndex("money")));
                income.setMoneytype(cursor.getLong(cursor.getColumnIndex("money_type")));
                Date date = ClassConversion.longToDate(cursor.getLong(cursor.getColumnIndex("date")), "yyyy-MM-dd HH:mm:ss");
                income.setDate(date);
                // income_type fills both setIncometype and setType, mirroring how expenditures
                // fill their type.
                income.setIncometype(cursor.getLong(cursor.getColumnIndex("income_type")));
                income.setType(cursor.getLong(cursor.getColumnIndex("income_type")));
                income.setNotetype(cursor.getLong(cursor.getColumnIndex("note_type")));
                income.setMark(cursor.getString(cursor.getColumnIndex("mark")));
                RecordManager.incomes.add(income);
                // Added after all expenditures, as the second half of the combined records list.
                RecordManager.records.add(income);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }
        // Income categories use the same id, icon, is_show and name layout as expenditure
        // categories.
        cursor = sqliteDatabase.query(INCOME_TYPE_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                IncomeType incomeType = new IncomeType();
                incomeType.setId(cursor.getLong(cursor.getColumnIndex("id")));
                incomeType.setIcon(cursor.getInt(cursor.getColumnIndex("icon")));
                incomeType.setIs_show(cursor.getInt(cursor.getColumnIndex("is_show")) == 0 ? false : true);
                incomeType.setName(cursor.getString(cursor.getColumnIndex("name")));
                RecordManager.incomeTypes.add(incomeType);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }
        cursor = sqliteDatabase.query(AA_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                AA aa = new AA();
                aa.setId(cursor.getLong(cursor.getColumnIndex("id")));
                aa.setName(cursor.getString(cursor.getColumnIndex("name")));
                aa.setMoney(cursor.getFloat(cursor.getColumnIndex("money")));
                // Nonzero means finished, matching the boolean that putAA stores.
                aa.setIs_finished(cursor.getInt(cursor.getColumnIndex("is_finished")) != 0);
                // expenditure_id is kept as a plain long, and no lookup against the expenditure
                // list happens here.
                aa.setExpenditure_id(cursor.getLong(cursor.getColumnIndex("expenditure_id")));
                RecordManager.aas.add(aa);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }
        // Account books are read last and carry only an id and a name.
        cursor = sqliteDatabase.query(ACCOUNT_BOOKS_DB_NAME_STRING, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                AccountBooks accountBooks = new AccountBooks();
                accountBooks.setId(cursor.getLong(cursor.getColumnIndex("id")));
                accountBooks.setName(cursor.getString(cursor.getColumnIndex("name")));
                RecordManager.accountBookses.add(accountBooks);
            } while (cursor.moveToNext());
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs only after every list is filled, so the sort sees incomes and expenditures together
        // in records.
        RecordManager.dataSort();
    }

    /**
     * Returns the row id SQLite assigns and also writes it into the account. By SQLiteDatabase's
     * contract the value is -1 when the insert fails, and that -1 is then stored as the object's
     * id.
     */
    public long insertAccount(Account account) {
        ContentValues values = new ContentValues();
        putAccount(values, account);
        long insert_id = sqliteDatabase.insert(ACCOUNT_DB_NAME_STRING, null, values);
        account.setId(insert_id);
        return insert_id;
    }

    /**
     * Shared by insertAccount and updateAccount. Leaving id out lets SQLite assign it on insert
     * and keeps the existing id on update.
     */
    private void putAccount(ContentValues values, Account account) {
        values.put("type", account.getType());
        values.put("balance", account.getBalance());
        values.put("color", account.getColor());
    }

    /**
     * Same insert-and-copy-id pattern as insertAccount, for aa entries.
     */
    public long insertAA(AA aa) {
        ContentValues values = new ContentValues();
        putAA(values, aa);
        long insert_id = sqliteDatabase.insert(AA_DB_NAME_STRING, null, values);
        aa.setId(insert_id);
        return insert_id;
    }

    /**
     * is_finished goes in as a Boolean, which SQLite stores as an integer that getAllRecord tests
     * against zero.
     */
    private void putAA(ContentValues values, AA aa) {
        values.put("name", aa.getName());
        values.put("money", aa.getMoney());
        values.put("is_finished", aa.is_finished());
        values.put("expenditure_id", aa.getExpenditure_id());
    }

    /**
     * Inserts an account book and writes the new row id back into it.
     */
    public long insertAccountBooks(AccountBooks accountBooks) {
        ContentValues values = new ContentValues();
        putAccountBooks(values, accountBooks);
        long insert_id = sqliteDatabase.insert(ACCOUNT_BOOKS_DB_NAME_STRING, null, values);
        accountBooks.setId(insert_id);
        return insert_id;
    }

    /**
     * Only the name is written; the id comes from SQLite.
     */
    private void putAccountBooks(ContentValues values, AccountBooks accountBooks) {
        values.put("name", accountBooks.getName());
    }

    /**
     * Inserts a cash card and copies the assigned id into the object.
     */
    public long insertCashCard(CashCard cashCard) {
        ContentValues values = new ContentValues();
        putCashCard(values, cashCard);
        long insert_id = sqliteDatabase.insert(CASH_CARD_DB_NAME_STRING, null, values);
        cashCard.setId(insert_id);
        return insert_id;
    }

    /**
     * Writes the same four columns that getAllAccount reads back for cash cards, apart from id.
     */
    private void putCashCard(ContentValues values, CashCard cashCard) {
        values.put("account_id", cashCard.getAccount_id());
        values.put("card_id", cashCard.getCard_id());
        values.put("name", cashCard.getName());
        values.put("bank", cashCard.getBank());
    }

    /**
     * Inserts a credit card and copies the assigned id into the object.
     */
    public long insertCreditCard(CreditCard creditCard) {
        ContentValues values = new ContentValues();
        putCreditCard(values, creditCard);
        long insert_id = sqliteDatabase.insert(CREDIT_CARD_DB_NAME_STRING, null, values);
        creditCard.setId(insert_id);
        return insert_id;
    }

    /**
     * The limit is written under credit_limit, the column that getAllAccount reads into setLimit.
     */
    private void putCreditCard(ContentValues values, CreditCard creditCard) {
        values.put("card_id", creditCard.getCard_id());
        values.put("bank", creditCard.getBank());
        values.put("name", creditCard.getName());
        values.put("credit_limit", creditCard.getLimit());
        values.put("account_id", creditCard.getAccount_id());
    }

    /**
     * Inserts a customized entry and copies the assigned id into the object.
     */
    public long insertCustomized(Customized customized) {
        ContentValues values = new ContentValues();
        putCustomized(values, customized);
        long insert_id = sqliteDatabase.insert(CUSTOMIZED_DB_NAME_STRING, null, values);
        customized.setId(insert_id);
        return insert_id;
    }

    /**
     * Only the name and owning account_id are stored.
     */
    private void putCustomized(ContentValues values, Customized customized) {
        values.put("name", customized.getName());
        values.put("account_id", customized.getAccount_id());
    }

    /**
     * Inserts an expenditure and copies the new id into it. It is not added to RecordManager lists
     * here; that happens only on the next getAllRecord.
     */
    public long insertExpenditure(Expenditure expenditure) {
        ContentValues values = new ContentValues();
        putExpenditure(values, expenditure);
        long insert_id = sqliteDatabase.insert(EXPENDITURE_DB_NAME_STRING, null, values);
        expenditure.setId(insert_id);
        return insert_id;
    }

    /**
     * type is not written, because on read it is taken from consumption_type.
     */
    private void putExpenditure(ContentValues values, Expenditure expenditure) {
        values.put("money", expenditure.getMoney());
        values.put("consumption_type", expenditure.getConsumptiontype());
        values.put("pay_type", expenditure.getPaytype());
        values.put("money_type", expenditure.getMoneytype());
        values.put("note_type", expenditure.getNotetype());
        values.put("mark", expenditure.getMark());
        // The Date is stored as a long via ClassConversion, which longToDate reverses on load.
        values.put("date", ClassConversion.dateToLong(expenditure.getDate()));
    }

    /**
     * Inserts an expenditure category and copies its new id back.
     */
    public long insertExpenditureType(ExpenditureType expenditureType) {
        ContentValues values = new ContentValues();
        putExpenditureType(values, expenditureType);
        long insert_id = sqliteDatabase.insert(EXPENDITURE_TYPE_DB_NAME_STRING, null, values);
        expenditureType.setId(insert_id);
        return insert_id;
    }

    /**
     * is_show is stored as a Boolean and read back as an int compared with zero.
     */
    private void putExpenditureType(ContentValues values, ExpenditureType expenditureType) {
        values.put("name", expenditureType.getName());
        values.put("icon", expenditureType.getIcon());
        values.put("is_show", expenditureType.is_show());
    }

    /**
     * Inserts an income and copies the assigned id into the object.
     */
    public long insertIncome(Income income) {
        ContentValues values = new ContentValues();
        putIncome(values, income);
        long insert_id = sqliteDatabase.insert(INCOME_DB_NAME_STRING, null, values);
        income.setId(insert_id);
        return insert_id;
    }

    /**
     * As with expenditures, type is not stored; getAllRecord fills it from income_type.
     */
    private void putIncome(ContentValues values, Income income) {
        values.put("money", income.getMoney());
        values.put("income_type", income.getIncometype());
        values.put("mark", income.getMark());
        values.put("money_type", income.getMoneytype());
        values.put("note_type", income.getNotetype());
        values.put("date", ClassConversion.dateToLong(income.getDate()));
    }

    /**
     * Inserts an income category and copies its new id back.
     */
    public long insertIncomeType(IncomeType incomeType) {
        ContentValues values = new ContentValues();
        putIncomeType(values, incomeType);
        long insert_id = sqliteDatabase.insert(INCOME_TYPE_DB_NAME_STRING, null, values);
        incomeType.setId(insert_id);
        return insert_id;
    }

    /**
     * Same three columns as putExpenditureType, for the income category table.
     */
    private void putIncomeType(ContentValues values, IncomeType incomeType) {
        values.put("name", incomeType.getName());
        values.put("icon", incomeType.getIcon());
        values.put("is_show", incomeType.is_show());
    }

    /**
     * Inserts a network payment and copies its new id back.
     */
    public long insertNetworkPayment(NetworkPayment networkPayment) {
        ContentValues values = new ContentValues();
        putNetworkPayment(values, networkPayment);
        long insert_id = sqliteDatabase.insert(NETWORK_PAYMENT_DB_NAME_STRING, null, values);
        networkPayment.setId(insert_id);
        return insert_id;
    }

    /**
     * Stores account_id, name and information, the columns getAllAccount reads back.
     */
    private void putNetworkPayment(ContentValues values, NetworkPayment networkPayment) {
        values.put("account_id", networkPayment.getAccount_id());
        values.put("name", networkPayment.getName());
        values.put("information", networkPayment.getInformation());
    }


    /**
     * Deletes by id and returns the id it was given, whatever the number of rows removed. The id
     * travels as a string selection argument; for example, 42 becomes "42" in "id = ?". In-memory
     * lists are untouched until the next reload.
     */
    public long deleteAA(long id) {
        sqliteDatabase.delete(AA_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Removes only the account row; rows in the card and payment tables that hold this account_id
     * are not touched here.
     */
    public long deleteAccount(long id) {
        sqliteDatabase.delete(ACCOUNT_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one account book by id and returns that id.
     */
    public long deleteAccountBooks(long id) {
        sqliteDatabase.delete(ACCOUNT_BOOKS_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one cash card by id and returns that id.
     */
    public long deleteCashCard(long id) {
        sqliteDatabase.delete(CASH_CARD_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one credit card by id and returns that id.
     */
    public long deleteCreditCard(long id) {
        sqliteDatabase.delete(CREDIT_CARD_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one customized entry by id and returns that id.
     */
    public long deleteCustomized(long id) {
        sqliteDatabase.delete(CUSTOMIZED_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one expenditure by id; aa rows whose expenditure_id points at it stay in their
     * table.
     */
    public long deleteExpenditure(long id) {
        sqliteDatabase.delete(EXPENDITURE_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one expenditure category by id and returns that id.
     */
    public long deleteExpenditureType(long id) {
        sqliteDatabase.delete(EXPENDITURE_TYPE_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one income by id and returns that id.
     */
    public long deleteIncome(long id) {
        sqliteDatabase.delete(INCOME_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one income category by id and returns that id.
     */
    public long deleteIncomeType(long id) {
        sqliteDatabase.delete(INCOME_TYPE_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Deletes one network payment by id and returns that id.
     */
    public long deleteNetworkPayment(long id) {
        sqliteDatabase.delete(NETWORK_PAYMENT_DB_NAME_STRING, "id = ?", new String[]{id + ""});
        return id;
    }

    /**
     * Rewrites every column from putAA for the row whose id matches the object's id, then returns
     * that id. The count of updated rows from SQLiteDatabase.update is not returned, so zero
     * matches look the same as one.
     */
    public long updateAA(AA aa) {
        ContentValues values = new ContentValues();
        putAA(values, aa);
        sqliteDatabase.update(AA_DB_NAME_STRING, values, "id = ?", new String[]{aa.getId() + ""});
        return aa.getId();
    }

    /**
     * Overwrites type, balance and color for the matching account row.
     */
    public long updateAccount(Account account) {
        ContentValues values = new ContentValues();
        putAccount(values, account);
        sqliteDatabase.update(ACCOUNT_DB_NAME_STRING, values, "id = ?", new String[]{account.getId() + ""});
        return account.getId();
    }

    /**
     * Overwrites the name of the matching account book.
     */
    public long updateAccountBooks(AccountBooks accountBooks) {
        ContentValues values = new ContentValues();
        putAccountBooks(values, accountBooks);
        sqliteDatabase.update(ACCOUNT_BOOKS_DB_NAME_STRING, values, "id = ?", new String[]{accountBooks.getId() + ""});
        return accountBooks.getId();
    }

    /**
     * Overwrites all four stored cash card columns for the matching id.
     */
    public long updateCashCard(CashCard cashCard) {
        ContentValues values = new ContentValues();
        putCashCard(values, cashCard);
        sqliteDatabase.update(CASH_CARD_DB_NAME_STRING, values, "id = ?", new String[]{cashCard.getId() + ""});
        return cashCard.getId();
    }

    /**
     * Overwrites all five stored credit card columns, including credit_limit.
     */
    public long updateCreditCard(CreditCard creditCard) {
        ContentValues values = new ContentValues();
        putCreditCard(values, creditCard);
        sqliteDatabase.update(CREDIT_CARD_DB_NAME_STRING, values, "id = ?", new String[]{creditCard.getId() + ""});
        return creditCard.getId();
    }

    /**
     * Overwrites the name and account_id of the matching customized row.
     */
    public long updateCustomized(Customized customized) {
        ContentValues values = new ContentValues();
        putCustomized(values, customized);
        sqliteDatabase.update(CUSTOMIZED_DB_NAME_STRING, values, "id = ?", new String[]{customized.getId() + ""});
        return customized.getId();
    }

    /**
     * Rewrites the expenditure, including its date converted again through
     * ClassConversion.dateToLong.
     */
    public long updateExpenditure(Expenditure expenditure) {
        ContentValues values = new ContentValues();
        putExpenditure(values, expenditure);
        sqliteDatabase.update(EXPENDITURE_DB_NAME_STRING, values, "id = ?", new String[]{expenditure.getId() + ""});
        return expenditure.getId();
    }

    /**
     * Overwrites the name, icon and is_show of the matching expenditure category.
     */
    public long updateExpenditureType(ExpenditureType expenditureType) {
        ContentValues values = new ContentValues();
        putExpenditureType(values, expenditureType);
        sqliteDatabase.update(EXPENDITURE_TYPE_DB_NAME_STRING, values, "id = ?", new String[]{expenditureType.getId() + ""});
        return expenditureType.getId();
    }

    /**
     * Rewrites the income row, converting its date the same way as insertIncome.
     */
    public long updateIncome(Income income) {
        ContentValues values = new ContentValues();
        putIncome(values, income);
        sqliteDatabase.update(INCOME_DB_NAME_STRING, values, "id = ?", new String[]{income.getId() + ""});
        return income.getId();
    }

    /**
     * Overwrites the name, icon and is_show of the matching income category.
     */
    public long updateIncomeType(IncomeType incomeType) {
        ContentValues values = new ContentValues();
        putIncomeType(values, incomeType);
        sqliteDatabase.update(INCOME_TYPE_DB_NAME_STRING, values, "id = ?", new String[]{incomeType.getId() + ""});
        return incomeType.getId();
    }

    /**
     * Overwrites account_id, name and information for the matching network payment.
     */
    public long updateNetworkPayment(NetworkPayment networkPayment) {
        ContentValues values = new ContentValues();
        putNetworkPayment(values, networkPayment);
        sqliteDatabase.update(NETWORK_PAYMENT_DB_NAME_STRING, values, "id = ?", new String[]{networkPayment.getId() + ""});
        return networkPayment.getId();
    }

}
