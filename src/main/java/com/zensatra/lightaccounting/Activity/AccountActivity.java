/*
 * Screen for entering or editing one income or expenditure record, with an on-screen calculator
 * keypad for the amount. onCreate reads isEdit from the intent, initView binds the views and
 * listeners, and initData then either resets the draft or fills it from the intent extras. The
 * draft lives in public static fields written by the keypad methods, the category grid and the
 * date picker. input, backSpace, operation and myEqual keep money in step with the text in
 * editText. On accept, myEqual settles any pending sum, the record is added or updated through
 * RecordManager, MainActivity is refreshed, and the screen closes.
 */
package com.zensatra.lightaccounting.Activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.zensatra.lightaccounting.Adapter.ExpenditureTypeGridAdapter;
import com.zensatra.lightaccounting.Adapter.IncomeTypeAdapter;
import com.zensatra.lightaccounting.ClassConversion;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.Expenditure;
import com.zensatra.lightaccounting.Model.Income;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.PopupWindow.AccountPopupWindow;
import com.zensatra.lightaccounting.PopupWindow.MarkPopupWindow;
import com.zensatra.lightaccounting.PopupWindow.SelectPicPopupWindow;
import com.zensatra.lightaccounting.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AccountActivity extends AppCompatActivity implements View.OnClickListener{


    /**
     * Draft of the record being entered. Being static, these values outlive any one instance and
     * can be read or set from other classes without a reference to the activity. initData resets
     * them for a new record or reloads them from the extras for an edit.
     */
    public static long account_id = 0;
    public static long account_book_id = 0;
    /**
     * Item id of the chosen category from the grid adapter. It is 0 after every reset and after
     * switching between expenditure and income.
     */
    public static long type = 0;
    public static String mark_information = "";
    /**
     * Set by upDateDate for a new record, or parsed from the extras when editing. If that parse
     * fails, it keeps whatever value it last held.
     */
    public static Date date_information;
    /**
     * Amount as a float, parsed from the keypad text whenever that text holds no pending + or -.
     * addRecord and upRecord save this value.
     */
    public static float money = 0;

    private EditText editText;
    private Button[] buttons;
    private RadioButton expenditure, income;
    private GridView iconView;
    private IncomeTypeAdapter incomeTypeAdapter;
    private ExpenditureTypeGridAdapter expenditureTypeGridAdapter;
    private ImageView icon_type;
    private ImageButton back,accept;
    private Button account_book,account,mark,date;
    private TextView textView;
    private RecordManager recordManager;
    /**
     * Read once from the intent in onCreate. On accept it picks between addRecord and upRecord.
     */
    private boolean isEdit = false;
    /**
     * Database id of the record being edited, read from the extras. It stays -1 when adding.
     */
    private long id = -1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //软键盘弹出时平移窗口
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_account);
        // The launching intent must carry extras, or getExtras returns null and this line throws.
        isEdit = getIntent().getExtras().getBoolean("isEdit");
        // initView must run first, because initData writes into the views and adapters that it
        // creates.
        initView();
        initData();
    }
    //初始化Activity的数据
    private void initData(){
        // The static fields still hold the last screen's draft, so a new record starts by clearing
        // them. upDateDate then stamps the current time.
        if (!isEdit) {
            account_id = 0;
            account_book_id = 0;
            type = 0;
            mark_information = "";
            money = 0;
            upDateDate();
        }
        else {
            Bundle bundle = getIntent().getExtras();
            account_id = bundle.getLong("account_id");
            account_book_id = bundle.getLong("account_book_id");
            mark_information = bundle.getString("mark");
            money = bundle.getFloat("money");
            id = bundle.getLong("id");
            try {
                date_information = ClassConversion.stringToDate(bundle.getString("date"),"yyyy-MM-dd");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            date.setText(bundle.getString("date"));
            editText.setText(String.valueOf(bundle.getFloat("money")));
            AccountManager.setAccountName(account, AccountManager.findAccountById(account_id));
            account_book.setText(RecordManager.getRecordManager(this).findAccountBookById(account_book_id).getName());
            // setChecked does not run the click listeners set in initView. So type, read just
            // after, is not reset to 0, and the grid adapter below is chosen from this checked
            // state.
            if (bundle.getBoolean("isexpenditure")) expenditure.setChecked(true);
            else income.setChecked(true);
            type = bundle.getLong("type");
            // setIcon2 gets true for an expenditure and false for an income, together with the
            // icon index from the extras.
            if (bundle.getBoolean("isexpenditure")) {
                RecordManager.getRecordManager(this).setIcon2(icon_type,true,bundle.getInt("icon"));
            }
            else RecordManager.getRecordManager(this).setIcon2(icon_type,false,bundle.getInt("icon"));
        }
        // For a new record nothing is checked in code, so the layout's checked state decides. If
        // expenditure is not checked, the income grid is shown.
        if (expenditure.isChecked())
            iconView.setAdapter(expenditureTypeGridAdapter);
        else
            iconView.setAdapter(incomeTypeAdapter);
    }
    private void initView(){
        editText = (EditText)findViewById(R.id.editText);
        iconView = (GridView)findViewById(R.id.gridView);
        date = (Button)findViewById(R.id.date);
        account_book = (Button)findViewById(R.id.account_book);
        icon_type = (ImageView)findViewById(R.id.Icon_type);
        back = (ImageButton)findViewById(R.id.back);
        expenditure = (RadioButton)findViewById(R.id.expenditure);
        income = (RadioButton)findViewById(R.id.income);
        account = (Button)findViewById(R.id.account);
        mark = (Button)findViewById(R.id.mark);
        textView = (TextView)findViewById(R.id.icon_name);
        accept = (ImageButton)findViewById(R.id.accept);
        recordManager = RecordManager.getRecordManager(this);
        buttons = new Button[16];
        // Looks up btn1 to btn16 by resource name within the app package. Each id must exist in
        // activity_account, or findViewById returns null and setting the listener throws. All
        // sixteen share onClick.
        for (int i=0;i<buttons.length;i++){
            String buttonID = "btn" + (i + 1);
            int resID = getResources().getIdentifier(buttonID, "id", "com.zensatra.lightaccounting");
            buttons[i]=(Button)findViewById(resID);
            buttons[i].setOnClickListener(this);
        }
        incomeTypeAdapter = new IncomeTypeAdapter(this);
        expenditureTypeGridAdapter = new ExpenditureTypeGridAdapter(this,RecordManager.expenditureTypes);
        // Gives the field no soft-keyboard input type, so the amount text changes only through the
        // keypad buttons handled in onClick.
        editText.setInputType(InputType.TYPE_NULL);
        //保存新记录或更新已有记录
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A pending sum is worked out first, so the amount saved is the one shown.
                myEqual();
                // isEdit picks insert or update. MainActivity.updateAllUI runs after the write, so
                // the refresh sees the saved record before this screen closes.
                if(!isEdit)
                    addRecord();
                else
                    upRecord();
                MainActivity.updateAllUI(AccountActivity.this);
                finish();
            }
        });
        iconView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Copies the tapped cell's icon background and name into the header.
                icon_type.setImageDrawable(view.findViewById(R.id.grid_icon).getBackground());
                textView.setText(((TextView)view.findViewById(R.id.grid_name)).getText());
                // id is the adapter's item id for the cell, not its position, and it is stored as
                // the category type.
                type = id;
            }
        });
        expenditure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a real switch from the income grid changes anything. type goes back to 0
                // and the header icon to in_type1, so a category from the other kind is not kept.
                // Tapping the kind that is already active keeps the chosen category.
                if(!iconView.getAdapter().equals(expenditureTypeGridAdapter)){
                    iconView.setAdapter(expenditureTypeGridAdapter);
                    type=0;
                    icon_type.setBackgroundResource(R.mipmap.in_type1);
                    expenditureTypeGridAdapter.notifyDataSetChanged();
                }
            }
        });
        income.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the expenditure handler, and resets the header icon to in_type1 here as
                // well.
                if(!iconView.getAdapter().equals(incomeTypeAdapter)){
                    iconView.setAdapter(incomeTypeAdapter);
                    type=0;
                    icon_type.setBackgroundResource(R.mipmap.in_type1);
                    incomeTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        account_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountBookWindow();
            }
        });
        account.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountWindow();
            }
        });
        mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMarkWindow();
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateWindow();
            }
        });
    }
    //更新记录方法
    private void upRecord(){
        // Writes to the record whose id came from the extras. The kind is taken from the radio
        // button checked now, and the values from the static draft.
        if(expenditure.isChecked()) {
            RecordManager.getRecordManager(this)
                    .updateExpenditure(id,money,account_id,account_book_id,mark_information,type,date_information);
        }else{
            RecordManager.getRecordManager(this)
                    .updateIncome(id,money,account_id,account_book_id,mark_information,type,date_information);
        }
    }
    //用于更新并显示选择的日期
    private DateFormat fmtDate = new SimpleDateFormat("yyyy-MM-dd");
    private Calendar dateAndTime = Calendar.getInstance(Locale.CHINA);

    /**
     * Shows the day held in dateAndTime and turns it into date_information. The comparison is done
     * on yyyy-MM-dd text, so only the day matters. If the day is today, the current time of day is
     * kept. Any other day is stored at 23:59:59, which places the record at the end of the chosen
     * day.
     */
    private void upDateDate(){
        date.setText(fmtDate.format(dateAndTime.getTime()));
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String datetime = String.valueOf(date.getText());
        if(datetime.equals(fmtDate.format(new Date(System.currentTimeMillis())))) {
            Date curDate = new Date(System.currentTimeMillis());
            datetime = formatter.format(curDate);
        }
        else {
            datetime = datetime + " 23:59:59";
        }
        try {
            date_information = formatter.parse(datetime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
    //显示备注Window
    private void showMarkWindow(){
        // The popup takes the width and height of grid_linear_layout and is shown at the bottom of
        // the window.
        MarkPopupWindow markPopupWindow = new MarkPopupWindow(this,findViewById(R.id.grid_linear_layout).getWidth(),findViewById(R.id.grid_linear_layout).getHeight());
        markPopupWindow.showAtLocation((View) findViewById(R.id.grid_linear_layout), Gravity.BOTTOM, 0, 0);
    }
    //添加一条记录
    private void addRecord(){
        // Both branches build the record from the static draft fields, so money must already be
        // settled by myEqual, as the accept handler does.
        if (expenditure.isChecked()){
            Expenditure expenditure = new Expenditure(0,money,date_information,account_book_id,
                    account_id,0,type,mark_information);
            recordManager.addExpenditure(expenditure);
        }
        else{
            Income income = new Income(0,money,date_information,account_book_id,
                    account_id,type,mark_information);
            recordManager.addIncome(income);
        }
    }
    //显示账簿Window
    private void showAccountBookWindow(){
        // The popup is sized to the keybored view and dropped down under the choose view.
        // showAccountWindow uses the same placement.
        SelectPicPopupWindow selectPicPopupWindow = new SelectPicPopupWindow(AccountActivity.this,
                findViewById(R.id.keybored).getWidth(),
                findViewById(R.id.keybored).getHeight());
        selectPicPopupWindow.showAsDropDown(findViewById(R.id.choose));
    }
    //显示账户Window
    private void showAccountWindow(){
        AccountPopupWindow accountPopupWindow = new AccountPopupWindow(AccountActivity.this,
                findViewById(R.id.keybored).getWidth(),
                findViewById(R.id.keybored).getHeight());
        accountPopupWindow.showAsDropDown(findViewById(R.id.choose));
    }
    //设置selectlistener
    private DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,int dayOfMonth) {
            // monthOfYear is 0-based, as Calendar.MONTH expects, so it is stored as given. The
            // time fields are left alone, since upDateDate works only with the day.
            dateAndTime.set(Calendar.YEAR, year);
            dateAndTime.set(Calendar.MONTH, monthOfYear);
            dateAndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            upDateDate();
        }
    };
    //显示Date选择器
    private void showDateWindow(){
        // The dialog opens on the day now held in dateAndTime.
        DatePickerDialog dateDlg = new DatePickerDialog(this,dateSetListener,dateAndTime.get(Calendar.YEAR),dateAndTime.get(Calendar.MONTH),dateAndTime.get(Calendar.DAY_OF_MONTH));
        dateDlg.show();
    }
    //数字输入后运行该方法
    private void input(int i){
        // Appends digit i to the keypad text. "0.0" means nothing has been typed yet, so the first
        // digit replaces it: "0.0" then 5 gives "5". While a + or - is pending the text is not
        // parsed, so "12+" then 3 gives "12+3" and money stays 12.
        String money = String.valueOf(editText.getText());
        if(money.equals("0.0"))money = "";
        money = money + i;
        editText.setText(money);
        //如果不存在运算符，更新金额
        if(money.indexOf('+') == -1 && money.indexOf('-') == -1)
            AccountActivity.money = Float.parseFloat(money);
    }
    //删除功能
    private void backSpace(){
        // Removes the last character. "0.0" stays as it is, and empty text becomes "0.0". "12+"
        // becomes "12" and sets money to 12, while "1" becomes "" and sets money to 0.
        String money = String.valueOf(editText.getText());
        if (money.equals("0.0") || money.length() == 0){
            if(money.length() == 0) money = "0.0";
        }
        else {
            money = money.substring(0,money.length() - 1);
        }
        editText.setText(money);
        //如果不存在运算符，更新金额
        if(money.indexOf('+') == -1 && money.indexOf('-') == -1){
            if(!money.equals(""))AccountActivity.money = Float.parseFloat(money);
            else AccountActivity.money = 0;
        }
    }
    //清除功能
    private void clear(){
        // Resets only the text, to the "0.0" placeholder that input replaces on the next digit.
        String money = "0.0";
        editText.setText(money);
    }
    //运算功能
    private void operation(char operation){
        // At most one operator is pending. "12+3" then "-" gives "15.0-". An operator with nothing
        // after it is removed, not replaced: "12+" then "-" gives "12". As in myEqual, a leading "-"
        // has an empty number before it, which counts as 0.
        String money = String.valueOf(editText.getText());
        //如果不存在字符，直接加入文本
        if(money.indexOf('+') == -1 && money.indexOf('-') == -1)
            money += operation;
        else {
            char o;
            // When the text holds both signs, '+' wins, as in "-3+2" after a negative result.
            // There num1 is "-3" and num2 is "2", so the text becomes "-1.0" followed by the new
            // operator.
            if(money.indexOf('+') == -1)
                o = money.charAt(money.indexOf('-'));
            else
                o = money.charAt(money.indexOf('+'));
            //如果在符号后面有字符
            if(money.lastIndexOf(o) != money.length() - 1) {
                // lastIndexOf splits at the last copy of the operator, so a leading '-' stays
                // inside num1. For example, "-3.0-2" splits into "-3.0" and "2".
                String num1 = money.substring(0, money.lastIndexOf(o));
                String num2 = money.substring(money.lastIndexOf(o) + 1);
                float f1 = num1.equals("") ? 0 : Float.parseFloat(num1);
                float f2 = Float.parseFloat(num2);
                //运算
                switch (o) {
                    case '+':
                        money = String.valueOf(f1 + f2) + operation;
                        break;
                    case '-':
                        money = String.valueOf(f1 - f2) + operation;
                        break;
                }
            }
                //如果是在符号后面为空字符
            else {
                money = money.substring(0,money.length() - 1);
            }
        }
        this.editText.setText(money);
        // money follows only results with no operator. "12+" then "-" gives "12" and sets money to
        // 12. "15.0-" still holds an operator, so money keeps its previous value until myEqual
        // runs.
        if(money.indexOf('+') == -1 && money.indexOf('-') == -1)
            this.money = money.equals("") ? 0 : Float.parseFloat(money);
    }

    //等号功能
    private void myEqual(){
        //首先判断是否有符号存在
        String money = String.valueOf(editText.getText());
        // "12+3" gives "15.0" and "12+" gives "12". Text with no operator is parsed as it stands,
        // and empty text as 0. A "-" that leads, as in a negative result, has an empty number before
        // it, which counts as 0.
        if(!(money.indexOf('+') == -1 && money.indexOf('-') == -1)){
            char o;
            // '+' is chosen over '-' as in operation. So "-3+2" gives -1.0, and "-3.0-2" gives
            // -5.0, because the last '-' is taken as the operator.
            if(money.indexOf('+') == -1)
                o = money.charAt(money.indexOf('-'));
            else
                o = money.charAt(money.indexOf('+'));
            //如果符号后面有字符
            if(money.lastIndexOf(o) != money.length() - 1) {
                String num1 = money.substring(0, money.lastIndexOf(o));
                String num2 = money.substring(money.lastIndexOf(o) + 1);
                float f1 = num1.equals("") ? 0 : Float.parseFloat(num1);
                float f2 = Float.parseFloat(num2);
                switch (o) {
                    case '+':
                        money = String.valueOf(f1 + f2);
                        break;
                    case '-':
                        money = String.valueOf(f1 - f2);
                        break;
                }
            }
            //如果符号后面无字符
            else money = money.substring(0,money.length() - 1);
        }
        editText.setText(money);
        // money is always set here, which is why the accept handler calls this method before
        // saving. Empty text, reached by backspacing the last digit, gives 0.
        this.money = money.equals("") ? 0 : Float.parseFloat(money);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
    //监听输入
    @Override
    public void onClick(View v) {
        // Digit keys are btn1 to btn3, btn5 to btn7 and btn9 to btn11 for 1 to 9, and btn14 for 0.
        // btn4 is backspace, btn8 minus, btn12 plus, btn13 clear, btn15 the decimal point and
        // btn16 equals.
        switch (v.getId()) {
            case R.id.btn1:
                input(1);
                break;
            case R.id.btn2:
                input(2);
                break;
            case R.id.btn3:
                input(3);
                break;
            case R.id.btn5:
                input(4);
                break;
            case R.id.btn6:
                input(5);
                break;
            case R.id.btn7:
                input(6);
                break;
            case R.id.btn9:
                input(7);
                break;
            case R.id.btn10:
                input(8);
                break;
            case R.id.btn11:
                input(9);
                break;
            case R.id.btn14:
                input(0);
                break;
            case R.id.btn4:
                this.backSpace();
                break;
            case R.id.btn13:
                this.clear();
                break;
            case R.id.btn8:
                this.operation('-');
                break;
            case R.id.btn12:
                this.operation('+');
                break;
            case R.id.btn16:
                this.myEqual();
                break;
            case R.id.btn15:
                // For example, "12+3" becomes "12+3.", while "1.5" and "12+2.5" are left
                // unchanged. "0.0" already has a point, so it is unchanged and the next digit
                // still replaces it.
                String money = String.valueOf(editText.getText());
                // Only the number being typed counts: the part after a pending + or -, or the
                // whole text.
                if(money.substring(Math.max(money.lastIndexOf('+'), money.lastIndexOf('-')) + 1).indexOf('.') == -1)
                    money += '.';
                editText.setText(money);
                break;
            default:
                break;
        }
    }
}
