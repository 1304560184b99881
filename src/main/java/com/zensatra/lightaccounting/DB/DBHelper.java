/*
 * Defines the SQLite schema for accounts, account books, income and expenditure categories and the
 * records that use them, and fills it with starter rows the first time the database is created.
 * The framework calls onCreate once for a new database file. It runs the table statements with
 * account_books, the two category tables and account ahead of the tables whose foreign keys point
 * at them. It then inserts default books, income and expenditure categories, three accounts, and
 * one network-payment and one cash-card row tied to two of those accounts.
 */
package com.zensatra.lightaccounting.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    /**账本*/

    public static final String CREATE_TABLE_ACCOUNT_BOOKS = "create table account_books("+"id INTEGER PRIMARY KEY,"
            +"name TEXT);";

    /**类型*/

    public static final String CREATE_TABLE_INCOME_TYPE = "create table income_type("+"id INTEGER PRIMARY KEY,"
            +"icon INTEGER,"+"name TEXT,"+"is_show INTEGER);";

    /**
     * Same columns as income_type: an icon number, a display name and an is_show flag that the
     * seed rows below always set to 1.
     */
    public static final String CREATE_TABLE_EXPENDITURE_TYPE = "create table expenditure_type("+"id INTEGER PRIMARY KEY,"
            +"icon INTEGER,"+"name TEXT,"+"is_show INTEGER);";

    /**账户*/
    public static final String CREATE_TABLE_ACCOUNT = "create table account("+"id INTEGER PRIMARY KEY,"
            +"balance REAL,"+"type INTEGER,"+"color INTEGER)";

    /**
     * account_id ties each card to its balance row in account; AccountManager looks cards up by
     * this column, not by the card's own id.
     */
    public static final String CREATE_TABLE_CASH_CARD = "create table cash_card("+"id INTEGER PRIMARY KEY,"
            +"card_id TEXT,"+"bank TEXT,"+"name TEXT,"+"account_id INTEGER,"
            +"FOREIGN KEY(account_id) REFERENCES account(id));";

    /**
     * Same link to account as cash_card, plus credit_limit, which AccountManager updates through
     * the card's setLimit.
     */
    public static final String CREATE_TABLE_CREDIT_CARD = "create table credit_card("+"id INTEGER PRIMARY KEY,"
            +"card_id TEXT,"+"name TEXT,"+"bank TEXT,"+"credit_limit REAL,"+"account_id INTEGER,"
            +"FOREIGN KEY(account_id) REFERENCES account(id));";

    /**
     * Network payments keep free-text information, which AccountManager shows under the name.
     */
    public static final String CREATE_TABLE_NETWORK_PAYMENT = "create table network_payment("+"id INTEGER PRIMARY KEY,"
            +"name TEXT,"+"information TEXT,"+"account_id INTEGER,"
            +"FOREIGN KEY(account_id) REFERENCES account(id));";

    /**
     * Customized accounts store only a name here; balance and colour live in the linked account
     * row.
     */
    public static final String CREATE_TABLE_CUSTOMIZED = "create table customized("+"id INTEGER PRIMARY KEY,"
            +"name TEXT,"+"account_id INTEGER,"
            +"FOREIGN KEY(account_id) REFERENCES account(id));";

    /**记录*/
    public static final String CREATE_TABLE_INCOME = "create table income("+"id INTEGER PRIMARY KEY,"
            +"money REAL,"+"date INTEGER,"
            +"note_type INTEGER,"+"money_type INTEGER,"
            +"income_type INTEGER,"+"mark TEXT,"
            +"FOREIGN KEY(note_type) REFERENCES account_books(id),"
            +"FOREIGN KEY(money_type) REFERENCES account(id),"
            +"FOREIGN KEY(income_type) REFERENCES income_type(id));";

    /**
     * note_type points to the book, money_type to the account paid from and consumption_type to
     * the category; pay_type has no foreign key.
     */
    public static final String CREATE_TABLE_EXPENDITURE = "create table expenditure("+"id INTEGER PRIMARY KEY,"
            +"money REAL,"+"date INTEGER,"
            +"note_type INTEGER,"+"money_type INTEGER,"
            +"pay_type INTEGER,"+"consumption_type INTEGER,"
            +"mark TEXT,"
            +"FOREIGN KEY(note_type) REFERENCES account_books(id),"
            +"FOREIGN KEY(money_type) REFERENCES account(id),"
            +"FOREIGN KEY(consumption_type) REFERENCES expenditure_type(id));";

    /**
     * Split-cost entries hang off one expenditure row, each with a person name, a share of money
     * and an is_finished flag.
     */
    public static final String CREATE_TABLE_AA = "create table aa("+"id INTEGER PRIMARY KEY,"
            +"name TEXT,"+"money REAL,"+"is_finished INTEGER,"
            +"expenditure_id INTEGER,"
            +"FOREIGN KEY(expenditure_id) REFERENCES expenditure(id));";

    /**
     * Passes everything straight to SQLiteOpenHelper; the version given here decides whether the
     * framework calls onCreate or onUpgrade on open.
     */
    public DBHelper (Context context, String name, SQLiteDatabase.CursorFactory factory, int version){
        super(context,name,factory,version);
    }

    @Override
    public void onCreate(SQLiteDatabase db){
        // Parent tables come first so each table exists before any table that references it is
        // created.
        db.execSQL(CREATE_TABLE_ACCOUNT_BOOKS);
        db.execSQL(CREATE_TABLE_INCOME_TYPE);
        db.execSQL(CREATE_TABLE_EXPENDITURE_TYPE);
        db.execSQL(CREATE_TABLE_ACCOUNT);
        db.execSQL(CREATE_TABLE_CUSTOMIZED);
        db.execSQL(CREATE_TABLE_CASH_CARD);
        db.execSQL(CREATE_TABLE_CREDIT_CARD);
        db.execSQL(CREATE_TABLE_NETWORK_PAYMENT);
        db.execSQL(CREATE_TABLE_INCOME);
        db.execSQL(CREATE_TABLE_EXPENDITURE);
        db.execSQL(CREATE_TABLE_AA);


        //添加初始数据
        ContentValues values[] = new ContentValues[13];
        // A new array holds only nulls, so every slot needs its own ContentValues before put is
        // called on it.
        for(int i = 0; i < values.length; i ++){
            values[i] = new ContentValues();
        }

        // An explicit id of 0 is stored; rows inserted later without an id get the largest
        // existing rowid plus one, so the next two categories become ids 1 and 2.
        values[0].put("id",0L);
        values[0].put("name","一般");
        values[0].put("icon",0);
        values[0].put("is_show",1);
        db.insert("expenditure_type",null,values[0]);

        values[1].put("name","餐饮");
        values[1].put("icon",1);
        values[1].put("is_show",1);
        db.insert("expenditure_type",null,values[1]);

        values[2].put("name","交通");
        values[2].put("icon",2);
        values[2].put("is_show",1);
        db.insert("expenditure_type",null,values[2]);

        // The first book takes id 0 and the second, with no id, gets 1.
        values[3].put("name","默认账本");
        values[3].put("id",0L);
        db.insert("account_books",null,values[3]);

        values[4].put("name","旅游账本");
        db.insert("account_books",null,values[4]);

        values[5].put("id",0L);
        values[5].put("name","一般");
        values[5].put("icon",0);
        values[5].put("is_show",1);
        db.insert("income_type",null,values[5]);

        values[6].put("name","工资");
        values[6].put("icon",1);
        values[6].put("is_show",1);
        db.insert("income_type",null,values[6]);

        values[7].put("name","生活费");
        values[7].put("icon",2);
        values[7].put("is_show",1);
        db.insert("income_type",null,values[7]);

        // Three account rows with ids 0, 1 and 2; id 0 is the one AccountManager.updateCashAccount
        // looks up, and its type 0 is shown as cash.
        values[8].put("balance", 0f);
        values[8].put("id",0L);
        values[8].put("type",0);
        values[8].put("color",0);
        db.insert("account",null,values[8]);

        values[9].put("balance", 0f);
        values[9].put("id",1L);
        values[9].put("type",1);
        values[9].put("color",1);
        db.insert("account",null,values[9]);

        values[10].put("balance", 0f);
        values[10].put("id",2L);
        values[10].put("type",2);
        values[10].put("color",2);
        db.insert("account",null,values[10]);

        // account_id 1 links this row to the account whose type is 1, the code AccountManager
        // treats as a network payment.
        values[11].put("name","支付宝");
        values[11].put("account_id",1L);
        db.insert("network_payment",null,values[11]);

        // account_id 2 links the card to the account of type 2, which AccountManager resolves
        // through the cash-card list.
        values[12].put("name","储蓄卡");
        values[12].put("account_id",2L);
        db.insert("cash_card",null,values[12]);

        // A second batch of 20 value sets: four more income categories with ids 3 to 6, then
        // expenditure categories.
        ContentValues val[] = new ContentValues[20];

        for(int i = 0; i < val.length; i ++){
            val[i] = new ContentValues();
        }

        val[0].put("id",3L);
        val[0].put("name","兼职");
        val[0].put("icon",3);
        val[0].put("is_show",1);
        db.insert("income_type",null,val[0]);

        // An int id is stored as the same integer as the long used above; ContentValues keeps the
        // Java type but SQLite stores both as INTEGER.
        val[1].put("id",4);
        val[1].put("name","理财投资");
        val[1].put("icon",4);
        val[1].put("is_show",1);
        db.insert("income_type",null,val[1]);

        val[2].put("id",5);
        val[2].put("name","报销退款");
        val[2].put("icon",5);
        val[2].put("is_show",1);
        db.insert("income_type",null,val[2]);

        val[3].put("id",6);
        val[3].put("name","红包");
        val[3].put("icon",6);
        val[3].put("is_show",1);
        db.insert("income_type",null,val[3]);

        // Explicit id 4 in expenditure_type, which so far holds ids 0 to 2.
        val[4].put("id",4);
        val[4].put("name","零食");
        val[4].put("icon",4);
        val[4].put("is_show",1);
        db.insert("expenditure_type",null,val[4]);

        // Slots 5 to 19 get id and icon equal to their index, so val[9] becomes id 9 with icon 9;
        // names are filled in separately below.
        for(int i = 5; i < val.length; i ++){
            val[i].put("id",i);
            val[i].put("icon",i);
            val[i].put("is_show",1);
        }

        val[5].put("name","购物");
        val[6].put("name","烟酒");
        val[7].put("name","水果");
        val[8].put("name","日用");
        val[9].put("name","娱乐");
        val[10].put("name","电影");
        val[11].put("name","红包");
        val[12].put("name","话费");
        val[13].put("name","社交");
        val[14].put("name","房租房贷");
        val[15].put("name","火车机票");
        val[16].put("name","酒店");
        val[17].put("name","药品");
        val[18].put("name","服装");
        val[19].put("name","美容化妆");

        // Inserted only after the loop above and the name assignments, so each row goes in with
        // id, icon, flag and name together.
        for(int i = 5; i < val.length; i ++)
            db.insert("expenditure_type",null,val[i]);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){

    }

}
