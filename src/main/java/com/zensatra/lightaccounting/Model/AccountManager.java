/*
 * Keeps the user's accounts in memory and writes every change through to the database wrapper. An
 * account row carries a type code that selects a companion record: 0 cash with none, 1 network
 * payment, 2 cash card, 3 credit card, 4 customized. Companions are found by their account_id,
 * which always equals an account id. Add methods insert the account row first so its generated id
 * can be stamped on the companion, delete removes dependent records, then the companion, then the
 * account, and the static lists must be filled before any lookup, sum or delete is called.
 */
package com.zensatra.lightaccounting.Model;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zensatra.lightaccounting.DB.DB;
import com.zensatra.lightaccounting.R;

import java.io.IOException;
import java.util.List;

public class AccountManager {
    private static AccountManager accountManager;
    /**
     * Shared by every static and instance method; if DB.getInstance throws IOException the error
     * is only printed and this stays null, so later writes would fail.
     */
    private static DB db;
    private Context context;
    /**
     * Public static lists shared with the rest of the app; methods here read them and keep them in
     * step with the database after each add or delete, and none of them is created in this class.
     */
    public static List<Account> accounts;
    public static List<CashCard> cashCards;
    public static List<CreditCard> creditCards;
    public static List<NetworkPayment> networkPayments;
    public static List<Customized> customizeds;

    private AccountManager(Context context){
        try{
            db=DB.getInstance(context);
        }catch (IOException e){
            e.printStackTrace();
        }
        this.context=context;
    }

    /**
     * Lazily builds one instance on first call and keeps that call's context; contexts passed on
     * later calls are ignored.
     */
    public static AccountManager getAccountManager(Context context){
        if(accountManager==null){
            accountManager=new AccountManager(context);
        }
        return accountManager;
    }

    /**
     * Adds every account balance as a float; an empty list gives 0, and balances 10.5 and -3 give
     * 7.5.
     */
    public static float getSum(){
        float sum=0;
        for (int i=0;i<accounts.size();i++){
            sum+=accounts.get(i).getBalance();
        }
        return sum;
    }

    /**
     * Removes the account together with every income and expenditure whose money type is this
     * account's id.
     */
    public void deleteAccount(Account account){
        // Walks from the end so that, if deleteRecord removes the entry from this list, the
        // indices still to be visited are not shifted.
        for(int i=RecordManager.expenditures.size()-1;i>=0;i--){
            if(RecordManager.expenditures.get(i).getMoneytype()==account.getId()){
                RecordManager.getRecordManager(context).deleteRecord(RecordManager.expenditures.get(i));
            }
        }
        for(int i=RecordManager.incomes.size()-1;i>=0;i--){
            if(RecordManager.incomes.get(i).getMoneytype()==account.getId()){
                RecordManager.getRecordManager(context).deleteRecord(RecordManager.incomes.get(i));
            }
        }
        // Type 0, cash, has no companion row and falls through to default, so only its records and
        // account row go.
        switch (account.getType()){
            case 1:
                // The companion is found by account id but deleted by its own id; the lookup runs
                // twice, once for the database and once for the list.
                db.deleteNetworkPayment(findNetworkPayment(account.getId()).getId());
                networkPayments.remove(findNetworkPayment(account.getId()));
                break;
            case 2:
                db.deleteCashCard(findCashCardById(account.getId()).getId());
                cashCards.remove(findCashCardById(account.getId()));
                break;
            case 3:
                db.deleteCreditCard(findCreditCardById(account.getId()).getId());
                creditCards.remove(findCreditCardById(account.getId()));
                break;
            case 4:
                db.deleteCustomized(findCustomized(account.getId()).getId());
                customizeds.remove(findCustomized(account.getId()));
                break;
            default:
                break;
        }
        // The account row goes last, after everything that references it.
        db.deleteAccount(account.getId());
        accounts.remove(account);
    }

    /**
     * Only delegates; any filling of the static lists happens inside the DB wrapper.
     */
    public void getAllAccount(){
        db.getAllAccount();
    }

    /**
     * Builds a drawable name from the number and resolves it in the app package, so 3 gives
     * background3; a missing name resolves to 0.
     */
    public static void setAccountColor(Context context,View view,int i){
        String color="background"+i;
        int resID = context.getResources().getIdentifier(color, "drawable", "com.zensatra.lightaccounting");
        view.setBackgroundResource(resID);
    }

    /**
     * Chooses the label by type code; cash and customized accounts get empty information text.
     */
    public static void setAccountInformation(TextView name, TextView information, Account account) {
        switch (account.getType()){
            case 0:
                name.setText("现金");
                information.setText("");
                break;
            case 1:
                name.setText(findNetworkPayment(account.getId()).getName());
                information.setText(findNetworkPayment(account.getId()).getInformation());
                break;
            case 2:
                name.setText(findCashCardById(account.getId()).getName());
                information.setText(findCashCardById(account.getId()).getCard_id());
                break;
            case 3:
                // Only this branch checks for a missing companion; the other types call getName on
                // the lookup result directly.
                if(findCreditCardById(account.getId())!=null) {
                    name.setText(findCreditCardById(account.getId()).getName());
                    information.setText(findCreditCardById(account.getId()).getCard_id());
                }
                break;
            case 4:
                name.setText(findCustomized(account.getId()).getName());
                information.setText("");
                break;
            default:
                break;
        }
    }

    /**
     * Same label rules as setAccountInformation without the second line; the Button overload below
     * repeats them.
     */
    public static void setAccountName(TextView name, Account account) {
        switch (account.getType()){
            case 0:
                name.setText("现金");
                break;
            case 1:
                name.setText(findNetworkPayment(account.getId()).getName());
                break;
            case 2:
                name.setText(findCashCardById(account.getId()).getName());
                break;
            case 3:
                name.setText(findCreditCardById(account.getId()).getName());
                break;
            case 4:
                name.setText(findCustomized(account.getId()).getName());
                break;
            default:
                break;
        }
    }

    public static void setAccountName(Button name, Account account) {
        switch (account.getType()){
            case 0:
                name.setText("现金");
                break;
            case 1:
                name.setText(findNetworkPayment(account.getId()).getName());
                break;
            case 2:
                name.setText(findCashCardById(account.getId()).getName());
                break;
            case 3:
                name.setText(findCreditCardById(account.getId()).getName());
                break;
            case 4:
                name.setText(findCustomized(account.getId()).getName());
                break;
            default:
                break;
        }
    }

    /**
     * Takes a type code rather than an account, using the same 0 to 4 mapping as the name methods;
     * other values leave the background unchanged.
     */
    public static void setAccountIcon(View mImageView,int i) {
        switch (i){
            case 0:
                mImageView.setBackgroundResource(R.mipmap.cash);
                break;
            case 1:
                mImageView.setBackgroundResource(R.mipmap.e_payment);
                break;
            case 2:
                mImageView.setBackgroundResource(R.mipmap.diposit_card);
                break;
            case 3:
                mImageView.setBackgroundResource(R.mipmap.credit_card);
                break;
            case 4:
                mImageView.setBackgroundResource(R.mipmap.e_credit);
                break;
            default:
                break;
        }
    }

    /**
     * Matches the given account id against each card's account_id, returns the first hit, and
     * returns null when the list has none; the three finders below follow the same pattern.
     */
    public static CashCard findCashCardById(long id){
        CashCard cashCard=null;
        for(int i=0;i<cashCards.size();i++){
            if(id==cashCards.get(i).getAccount_id()){
                cashCard=cashCards.get(i);
                break;
            }
        }
        return cashCard;
    }

    public static CreditCard findCreditCardById(long id){
        CreditCard creditCard=null;
        for(int i=0;i<creditCards.size();i++){
            if(id==creditCards.get(i).getAccount_id()){
                creditCard=creditCards.get(i);
                break;
            }
        }
        return creditCard;
    }

    public static NetworkPayment findNetworkPayment(long id){
        NetworkPayment networkPayment=null;
        for(int i=0;i<networkPayments.size();i++){
            if(id==networkPayments.get(i).getAccount_id()){
                networkPayment=networkPayments.get(i);
                break;
            }
        }
        return networkPayment;
    }

    public static Customized findCustomized(long id){
        Customized customized=null;
        for(int i=0;i<customizeds.size();i++){
            if(id==customizeds.get(i).getAccount_id()){
                customized=customizeds.get(i);
                break;
            }
        }
        return customized;
    }

    /**
     * The account row is inserted first because its returned id becomes the card's account_id
     * before the card row is written.
     */
    public void addCashCard(CashCard cashCard,float sum){
        long id;
        Account account=new Account(0,sum,2,2);
        id=db.insertAccount(account);
        cashCard.setAccount_id(id);
        db.insertCashCard(cashCard);
        cashCards.add(cashCard);
        accounts.add(account);
    }

    public void addCreditCard(CreditCard creditCard,float sum){
        long id;
        Account account=new Account(0,sum,3,3);
        id=db.insertAccount(account);
        creditCard.setAccount_id(id);
        // The card is added to the in-memory list only when its insert did not return -1, while
        // the account is added in either case.
        if( db.insertCreditCard(creditCard)!=-1) {
            creditCards.add(creditCard);
        }
        accounts.add(account);
    }

    public void addNetworkPayment(NetworkPayment networkPayment,float sum){
        long id;
        Account account=new Account(0,sum,1,1);
        id=db.insertAccount(account);
        networkPayment.setAccount_id(id);
        db.insertNetworkPayment(networkPayment);
        networkPayments.add(networkPayment);
        accounts.add(account);
    }

    /**
     * whichOne fills the last constructor slot, where the other add methods repeat their type
     * code.
     */
    public void addCustomezed(Customized customized, float balance, int whichOne) {
        long id;
        Account account=new Account(0,balance,4,whichOne);
        id=db.insertAccount(account);
        customized.setAccount_id(id);
        db.insertCustomized(customized);
        customizeds.add(customized);
        accounts.add(account);
    }

    /**
     * id is the account id; it must belong to an existing cash-card account, otherwise a lookup
     * returns null and the first setter throws.
     */
    public void updateCashCard(long id,String bank,String card_id,String name,float balance){
        Account account=findAccountById(id);
        CashCard cashCard=findCashCardById(id);
        // Both in-memory objects are changed before either database write, so the lists already
        // show the new values when the updates run.
        account.setBalance(balance);
        cashCard.setName(name);
        cashCard.setBank(bank);
        cashCard.setCard_id(card_id);
        db.updateAccount(account);
        db.updateCashCard(cashCard);
    }

    public void updateCreditCard(long id,String bank,String card_id,String name,float limit,float balance){
        Account account=findAccountById(id);
        CreditCard creditCard=findCreditCardById(id);
        account.setBalance(balance);
        creditCard.setName(name);
        creditCard.setBank(bank);
        creditCard.setLimit(limit);
        creditCard.setCard_id(card_id);
        db.updateAccount(account);
        db.updateCreditCard(creditCard);
    }

    public void updateNetworkPayment(long id,String name,String information,float balance){
        Account account=findAccountById(id);
        NetworkPayment networkPayment=findNetworkPayment(id);
        account.setBalance(balance);
        networkPayment.setName(name);
        networkPayment.setInformation(information);
        db.updateAccount(account);
        db.updateNetworkPayment(networkPayment);
    }

    /**
     * Linear search over accounts; returns null when no account has the id.
     */
    public static Account findAccountById(long id){
        Account account=null;
        for(int i=0;i<accounts.size();i++){
            if(id==accounts.get(i).getId()){
                account=accounts.get(i);
                break;
            }
        }
        return account;
    }

    /**
     * Unlike the other update methods this also changes the account's colour, then writes the
     * account and the companion row.
     */
    public void updateCustomzed(long id,String name,float balance,int color) {
        Account account=findAccountById(id);
        Customized customized=findCustomized(id);
        account.setBalance(balance);
        account.setColor(color);
        customized.setName(name);
        db.updateAccount(account);
        db.updateCustomized(customized);
    }

    /**
     * Account id 0 is the cash account seeded when the database is created.
     */
    public void updateCashAccount(float balance){
        Account account=findAccountById(0);
        account.setBalance(balance);
        db.updateAccount(account);
    }
}
