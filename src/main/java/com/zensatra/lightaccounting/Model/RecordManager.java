/*
 * Keeps the app's income and expenditure records in static in-memory lists and mirrors each add,
 * delete and edit to the database held in db. Adding, deleting or editing a record also adjusts
 * the balance of the entry in AccountManager.accounts whose id equals the record's moneytype, and
 * writes that account back. The combined records list is re-sorted newest first after adds and
 * scanned to build daily totals, while the separate incomes and expenditures lists feed per-type
 * totals and lookups by id. The static lists must be assigned before any method that reads them
 * runs.
 */
package com.zensatra.lightaccounting.Model;

import android.content.Context;
import android.widget.ImageView;

import com.zensatra.lightaccounting.ClassConversion;
import com.zensatra.lightaccounting.DB.DB;

import java.io.IOException;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

//单例模式
public class RecordManager {
    /**
     * Mixed list holding both Expenditure and Income objects; the add methods put the same
     * instance here and in expenditures or incomes, so a change made through one list is seen
     * through the other.
     */
    public static List<Record> records;
    public static List<Income> incomes;
    public static List<IncomeType> incomeTypes;
    public static List<Expenditure> expenditures;
    public static List<ExpenditureType> expenditureTypes;
    public static List<AA> aas;
    public static List<AccountBooks> accountBookses;
    /**
     * Created on the first getRecordManager call and reused after that, so the context passed on
     * later calls is ignored.
     */
    public static RecordManager recordManager = null;
    /**
     * Shared database handle, assigned only in the constructor; if DB.getInstance throws
     * IOException the exception is only printed and db is left unassigned.
     */
    public static DB db;
    /**
     * Used by setIcon and setIcon2 to look up resource identifiers.
     */
    private Context context;
    private RecordManager(Context context)
    {
        this.context=context;
        try {
            db= DB.getInstance(context);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static RecordManager getRecordManager(Context context)
    {
        if(recordManager==null)
        {
            recordManager=new RecordManager(context);
        }
        return recordManager;
    }

    public void addExpenditure(Expenditure expenditure)
    {
        // The database insert comes first, then both in-memory lists, then the paying account's
        // balance is reduced; only the first account whose id matches moneytype is changed.
        db.insertExpenditure(expenditure);
        expenditures.add(expenditure);
        records.add(expenditure);
        for(int i=0;i<AccountManager.accounts.size();i++)
        {
            if(AccountManager.accounts.get(i).getId()==expenditure.getMoneytype())
            {
                // For an expenditure of 30 from an account holding 100, the balance becomes 70 and
                // is saved with updateAccount.
                AccountManager.accounts.get(i).setBalance(AccountManager.accounts.get(i).getBalance()-expenditure.getMoney());
                db.updateAccount(AccountManager.accounts.get(i));
                break;
            }
        }
        // Re-sorting puts the new record in its place by date within the newest-first order.
        dataSort();
    }

    public void addIncome(Income income)
    {
        db.insertIncome(income);
        incomes.add(income);
        records.add(income);
        for(int i=0;i<AccountManager.accounts.size();i++)
        {
            if(AccountManager.accounts.get(i).getId()==income.getMoneytype())
            {
                // Income raises the balance: 100 plus an income of 30 gives 130.
                AccountManager.accounts.get(i).setBalance(AccountManager.accounts.get(i).getBalance()+income.getMoney());
                db.updateAccount(AccountManager.accounts.get(i));
                break;
            }
        }
        dataSort();
    }

    /**
     * Picks a mipmap named out_type or in_type followed by id + 1, so id 0 maps to out_type1;
     * getIdentifier returns 0 when no resource of that name exists in the package.
     */
    public void setIcon(ImageView view , boolean isexpenditure , int id)
    {
        if(isexpenditure)
        {
            String buttonID = "out_type" + (id + 1);
            int resID = context.getResources().getIdentifier(buttonID, "mipmap", "com.zensatra.lightaccounting");
            view.setBackgroundResource(resID);
        }
        else
        {
            String buttonID = "in_type" + (id + 1);
            int resID = context.getResources().getIdentifier(buttonID, "mipmap", "com.zensatra.lightaccounting");
            view.setBackgroundResource(resID);
        }
    }

    /**
     * Same name lookup as setIcon, but sets the view's image content instead of its background.
     */
    public void setIcon2(ImageView view , boolean isexpenditure , int id)
    {
        if(isexpenditure)
        {
            String buttonID = "out_type" + (id + 1);
            int resID = context.getResources().getIdentifier(buttonID, "mipmap", "com.zensatra.lightaccounting");
            view.setImageResource(resID);
        }
        else
        {
            String buttonID = "in_type" + (id + 1);
            int resID = context.getResources().getIdentifier(buttonID, "mipmap", "com.zensatra.lightaccounting");
            view.setImageResource(resID);
        }
    }

    /**
     * Sorts records in place by date in descending order, so index 0 is the newest; records with
     * equal times compare as 0 and keep their relative order, since Collections.sort is stable.
     */
    public static void dataSort()
    {
        Collections.sort(records, new Comparator<Record>() {
            @Override
            public int compare(Record lhs, Record rhs) {
                return lhs.getDate().getTime() > rhs.getDate().getTime() ? -1 : (lhs.getDate().getTime() == rhs.getDate().getTime() ? 0 : 1);
            }
        });
    }

    /**
     * Reverses the balance change made when the record was added, then removes it from the
     * database and from both in-memory lists; the record must be an Expenditure when isExpenditure
     * is true and an Income otherwise, or the cast fails.
     */
    public synchronized void deleteRecord(Record record)
    {
        if(record.isExpenditure())
        {
            Expenditure expenditure=(Expenditure) record;
            long id=expenditure.getId();
            db.deleteExpenditure(id);
            for(int i=0;i<AccountManager.accounts.size();i++)
            {
                if(AccountManager.accounts.get(i).getId()==expenditure.getMoneytype())
                {
                    // Deleting an expenditure gives its money back: a balance of 70 plus 30
                    // returns to 100.
                    AccountManager.accounts.get(i).setBalance(AccountManager.accounts.get(i).getBalance()+expenditure.getMoney());
                    db.updateAccount(AccountManager.accounts.get(i));
                    break;
                }
            }
            expenditures.remove(expenditure);
        }
        else
        {
            Income income=(Income) record;
            long id=income.getId();
            db.deleteIncome(id);
            for(int i=0;i<AccountManager.accounts.size();i++)
            {
                if(AccountManager.accounts.get(i).getId()==income.getMoneytype())
                {
                    // Deleting an income takes its money back out of the account.
                    AccountManager.accounts.get(i).setBalance(AccountManager.accounts.get(i).getBalance()-income.getMoney());
                    db.updateAccount(AccountManager.accounts.get(i));
                    break;
                }
            }
            incomes.remove(income);
        }
        // remove matches with equals and drops only the first matching entry.
        records.remove(record);
    }
    /**
     * Loading is handed to db.getAllRecord; a ParseException is only printed.
     */
    public void getAllRecord() {
        try {
            db.getAllRecord();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }


    // sums of expenditure [0] and income [1] for the given day and the six days before it
    public float[][] getSevenDateSum(Date date)
    {

        // Column i is i days before date, so column 0 is date itself.
        float[][] sum= new float[2][7];
        Calendar rightNow = Calendar.getInstance();
        for(int i=0;i<7;i++)
        {
            if(i==0)
            {
                rightNow.setTime(date);
            }
            else
            {
                // The calendar is reset to date on each pass before subtracting i days, and
                // Calendar.add carries across month and year boundaries, so one day before 1
                // January gives 31 December of the previous year.
                rightNow.setTime(date);
                rightNow.add(Calendar.DAY_OF_YEAR,-i);
            }
            Date dt1=rightNow.getTime();
            // Each day is reduced to its yyyy-MM-dd string so the daily sum methods can rebuild
            // that day's bounds.
            sum[0][i]=getDateExpenditureSum(ClassConversion.dateToString(dt1,"yyyy-MM-dd"));
            sum[1][i]=getDateIncomeSum(ClassConversion.dateToString(dt1,"yyyy-MM-dd"));
        }
        return sum;
    }

    public float getDateExpenditureSum(String date)
    {
        // Scans the combined records list, not expenditures, keeping entries whose expenditure
        // flag is set and whose time lies between 00:00:00 and 23:59:59 of the given day, both
        // bounds inclusive.
        float sum=(float)0.00;
        long start=0,end=0;
        String sdate=date+" 00:00:00";
        String edate=date+" 23:59:59";
        try {
            start= ClassConversion.stringToLong(sdate, "yyyy-MM-dd HH:mm:ss");
            end=ClassConversion.stringToLong(edate, "yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            // If parsing fails, start and end both stay 0, so only a record timed at exactly 0 ms
            // would be counted.
            e.printStackTrace();
        }
        for(int i=0;i<records.size();i++)
        {
            if(records.get(i).getDate().getTime()>=start&&records.get(i).getDate().getTime()<=end&&
                    records.get(i).expenditure)
                sum+=records.get(i).getMoney();
        }
        return sum;
    }

    public float getDateIncomeSum(String date)
    {
        // Mirror of getDateExpenditureSum that keeps only records whose expenditure flag is false.
        float sum=(float)0.00;
        long start=0,end=0;
        String sdate=date+" 00:00:00";
        String edate=date+" 23:59:59";
        try {
            start= ClassConversion.stringToLong(sdate,"yyyy-MM-dd HH:mm:ss");
            end=ClassConversion.stringToLong(edate,"yyyy-MM-dd HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        for(int i=0;i<records.size();i++)
        {
            if(records.get(i).getDate().getTime()>=start&&records.get(i).getDate().getTime()<=end&&
                    !records.get(i).expenditure)
                sum+=records.get(i).getMoney();
        }
        return sum;
    }

    public List<DateSum> getDataSums()
    {
        // Unlike getSevenDateSum this always starts from the current time and stores, per day,
        // income minus expenditure: 100 earned and 30 spent gives a DateSum of 70; the list runs
        // from today backwards.
        List<DateSum> list=new LinkedList<DateSum>();
        float[][] sum= new float[2][7];
        Calendar rightNow = Calendar.getInstance();
        // java.sql.Date is a subclass of java.util.Date, so it can be passed to Calendar.setTime.
        Date date=new java.sql.Date(System.currentTimeMillis());
        for(int i=0;i<7;i++)
        {
            if(i==0)
            {
                rightNow.setTime(date);
            }
            else
            {
                rightNow.setTime(date);
                rightNow.add(Calendar.DAY_OF_YEAR,-i);

            }

            Date dt1=rightNow.getTime();
            sum[0][i]=getDateExpenditureSum(ClassConversion.dateToString(dt1,"yyyy-MM-dd"));
            sum[1][i]=getDateIncomeSum(ClassConversion.dateToString(dt1,"yyyy-MM-dd"));
            list.add(new DateSum(dt1,sum[1][i]-sum[0][i]));
        }
        return list;
    }

    /**
     * Builds one TypeSum per expenditure type in expenditureTypes order, leaving out types whose
     * total is exactly 0.
     */
    public List<TypeSum> getExpenditrueTypeSum()
    {
        List<TypeSum> typeSums=new LinkedList<>();
        for(int i=0;i<expenditureTypes.size();i++)
        {
            float sum=getExpenditureTypeSum(expenditureTypes.get(i).getId());
            if(sum!=0)
            typeSums.add(new TypeSum(sum,expenditureTypes.get(i).getName()));
        }
        return typeSums;
    }

    /**
     * Same as getExpenditrueTypeSum but over incomeTypes and incomes.
     */
    public List<TypeSum> getIncomeTypeSum()
    {
        List<TypeSum> typeSums=new LinkedList<>();
        for(int i=0;i<incomeTypes.size();i++)
        {
            float sum=getIncomeTypeSum(incomeTypes.get(i).getId());
            if(sum!=0)
            typeSums.add(new TypeSum(sum,incomeTypes.get(i).getName()));
        }
        return typeSums;
    }

    /**
     * Adds up the money of every expenditure whose consumptiontype equals id; returns 0 when none
     * match.
     */
    public float getExpenditureTypeSum(long id)
    {
        float sum=0;
        for(int j=0;j<expenditures.size();j++)
        {
            if(expenditures.get(j).getConsumptiontype()==id)
            {
                sum+=expenditures.get(j).getMoney();
            }
        }
        return sum;
    }

    /**
     * Adds up the money of every income whose incometype equals id; returns 0 when none match.
     */
    public float getIncomeTypeSum(long id)
    {
        float sum=0;
        for(int j=0;j<incomes.size();j++)
        {
            if(incomes.get(j).getIncometype()==id)
            {
                sum+=incomes.get(j).getMoney();
            }
        }
        return sum;
    }

    /**
     * Linear search returning the first account book with this id, or null if none matches.
     */
    public AccountBooks findAccountBookById(long id)
    {
        AccountBooks accountBooks=null;
        for(int i=0;i<accountBookses.size();i++)
        {
            if(id==accountBookses.get(i).getId())
            {
                accountBooks=accountBookses.get(i);
                break;
            }
        }
        return accountBooks;
    }

    /**
     * Looks up the record's type id in expenditureTypes or incomeTypes, chosen by isExpenditure,
     * and returns that type's icon value, or 0 when no type matches.
     */
    public int getIconType(Record record)
    {
        int type=0;
        if(record.isExpenditure())
        {
            for(int i=0;i<expenditureTypes.size();i++)
            {
                if(expenditureTypes.get(i).getId()==record.getType())
                {
                    type=expenditureTypes.get(i).getIcon();
                    break;
                }
            }
        }
        else{
            for(int i=0;i<incomeTypes.size();i++)
            {
                if(incomeTypes.get(i).getId()==record.getType())
                {
                    type=incomeTypes.get(i).getIcon();
                    break;
                }
            }
        }
        return type;
    }

    //for fixing expenditure infor
    public void updateExpenditure(long id , float money , long acccount_id , long account_book_id , String mark , long type , Date date)
    {
        // The old amount is first refunded to its old account, then the fields are overwritten and
        // the new amount is charged to the new account: 30 paid from account A (balance 70)
        // changed to 50 from account B (balance 200) leaves A at 100 and B at 150.
        Expenditure e=findExpenditureById(id);
        for(int i=0;i<AccountManager.accounts.size();i++)
        {
            if(AccountManager.accounts.get(i).getId()==e.getMoneytype())
            {
                AccountManager.accounts.get(i).setBalance(AccountManager.accounts.get(i).getBalance()+e.getMoney());
                db.updateAccount(AccountManager.accounts.get(i));
                break;
            }
        }
        // Fields change on the shared object, so the same entry in records sees the new values
        // too.
        e.setMoney(money);
        e.setConsumptiontype(type);
        e.setMoneytype(acccount_id);
        e.setNotetype(account_book_id);
        e.setMark(mark);
        e.setDate(date);
        for(int i=0;i<AccountManager.accounts.size();i++)
        {
            if(AccountManager.accounts.get(i).getId()==e.getMoneytype())
            {
                AccountManager.accounts.get(i).setBalance(AccountManager.accounts.get(i).getBalance()-e.getMoney());
                db.updateAccount(AccountManager.accounts.get(i));
                break;
            }
        }
        // The database row is updated only after both balance changes have been written.
        db.updateExpenditure(e);
    }
    //for fixing income infor
    public void updateIncome(long id , float money , long acccount_id , long account_book_id , String mark , long type , Date date) {
        // Mirror of updateExpenditure with the signs reversed: the old income is taken out of its
        // account before the new income is added to the chosen one.
        Income e = findIncomeById(id);
        for (int i = 0; i < AccountManager.accounts.size(); i++) {
            if (AccountManager.accounts.get(i).getId() == e.getMoneytype()) {
                AccountManager.accounts.get(i).setBalance(AccountManager.accounts.get(i).getBalance() - e.getMoney());
                db.updateAccount(AccountManager.accounts.get(i));
                break;
            }
        }
        e.setMoney(money);
        e.setIncometype(type);
        e.setMoneytype(acccount_id);
        e.setNotetype(account_book_id);
        e.setMark(mark);
        e.setDate(date);
        for (int i = 0; i < AccountManager.accounts.size(); i++) {
            if (AccountManager.accounts.get(i).getId() == e.getMoneytype()) {
                AccountManager.accounts.get(i).setBalance(AccountManager.accounts.get(i).getBalance() + e.getMoney());
                db.updateAccount(AccountManager.accounts.get(i));
                break;
            }
        }
        db.updateIncome(e);
    }




    /**
     * Returns the first expenditure whose id matches, or null if none does.
     */
    public Expenditure findExpenditureById(long id)
    {
        Expenditure expenditure=null;
        for(int i=0;i<expenditures.size();i++)
        {
            if(id==expenditures.get(i).getId())
            {
                expenditure=expenditures.get(i);
                break;
            }
        }
        return expenditure;
    }

    /**
     * Returns the first income whose id matches, or null if none does.
     */
    public Income findIncomeById(long id)
    {
        Income income=null;
        for(int i=0;i<incomes.size();i++)
        {
            if(id==incomes.get(i).getId())
            {
                income=incomes.get(i);
                break;
            }
        }
        return income;
    }


}
