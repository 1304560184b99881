/*
 * Hosts the bottom tab bar, keeps one fragment per tab inside R.id.fragment and shows only the
 * selected one. onCreate loads accounts and records, looks up fragments that survived a recreation
 * by tag, and then initView wires the tab listeners and opens the record tab. A tab click
 * highlights its icon, switches fragments and calls updateAllUI, while the plus button starts
 * AccountActivity in add mode. updateAllUI is static so the edit screens can send the same four
 * refresh broadcasts from their own context.
 */
package com.zensatra.lightaccounting.Activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.zensatra.lightaccounting.Fragment.ChartFragment;
import com.zensatra.lightaccounting.Fragment.CircularFragment;
import com.zensatra.lightaccounting.Fragment.LineFragment;
import com.zensatra.lightaccounting.Fragment.MoreFragment;
import com.zensatra.lightaccounting.Fragment.RecordFragment;
import com.zensatra.lightaccounting.Fragment.WalletFragment;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.R;

public class MainActivity extends FragmentActivity implements View.OnClickListener,
        RecordFragment.OnFragmentInteractionListener, WalletFragment.OnFragmentInteractionListener,
        ChartFragment.OnFragmentInteractionListener, MoreFragment.OnFragmentInteractionListener,
        LineFragment.OnFragmentInteractionListener, CircularFragment.OnFragmentInteractionListener{
    /**
     * 变量区域
     */
    public static final int RECORDFRAGMENT = 1;
    /**
     * These tab codes, 1 to 4, are shared by switchFragment and setBackGroundColor; any other
     * value makes switchFragment hide every fragment and show none, and leaves every tab icon
     * plain.
     */
    public static final int CHARTFRAGMENT = 2;
    public static final int WALLETFRAGMENT = 3;
    public static final int MOREFRAGMENT = 4;
    /**
     * UI组件
     */

    private LinearLayout record;
    private LinearLayout chart;
    private LinearLayout plus;
    private LinearLayout wallet;
    private LinearLayout more;
    /**
     * Fragment管理器相关组件
     */
    private FragmentManager fm;
    /**
     * Each stays null until its tab is first opened or a surviving instance is found by tag;
     * hideFragment and switchFragment test for null to choose between add and show.
     */
    private RecordFragment recordFragment;
    private ChartFragment chartFragment;
    private WalletFragment walletFragment;
    private MoreFragment moreFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启动时把账户和记录从数据库载入内存，各界面都读这些列表
        AccountManager.getAccountManager(getApplicationContext()).getAllAccount();
        RecordManager.getRecordManager(getApplicationContext()).getAllRecord();
        setContentView(R.layout.activity_main);
        fm = getSupportFragmentManager();
        // After a recreation the FragmentManager has already restored the fragments it held, so
        // they are fetched by the same tags switchFragment uses when adding. Without this the
        // fields would stay null and a second instance would be added to the container.
        if (savedInstanceState != null) {
            recordFragment = (RecordFragment) fm.findFragmentByTag("record_fragment");
            chartFragment = (ChartFragment) fm.findFragmentByTag("chart_fragment");
            walletFragment = (WalletFragment) fm.findFragmentByTag("wallet_fragment");
            moreFragment = (MoreFragment) fm.findFragmentByTag("more_fragment");
        }
        initView();
    }
    /**
     * 视图初始化
     */
    private void initView(){
        record = (LinearLayout) findViewById(R.id.record);
        chart = (LinearLayout) findViewById(R.id.chart);
        plus = (LinearLayout) findViewById(R.id.plus);
        wallet = (LinearLayout) findViewById(R.id.wallet);
        more = (LinearLayout) findViewById(R.id.more);
        record.setOnClickListener(this);
        chart.setOnClickListener(this);
        plus.setOnClickListener(this);
        wallet.setOnClickListener(this);
        more.setOnClickListener(this);
        // Opening the record tab here makes it the first fragment added, under "record_fragment".
        switchFragment(RECORDFRAGMENT);
        setBackGroundColor(RECORDFRAGMENT);
    }

    /**
     * 函数功能：用来切换Fragemnt的函数
     * 参数作用：
     *     int fragment：要显示的Fragment编号
     */
    private void switchFragment(int fragment) {
        // Every call hides all created fragments and then either adds the chosen one on first use
        // or shows it. For example, opening the chart tab after the record tab hides the record
        // fragment and adds a new ChartFragment, and a later return to the record tab hides the
        // chart one and shows the record one again.
        FragmentTransaction transaction = fm.beginTransaction();
        hideFragment(transaction);
        switch (fragment) {
            case RECORDFRAGMENT://明细界面
                if (recordFragment == null) {
                    recordFragment = new RecordFragment();
                    transaction.add(R.id.fragment, recordFragment, "record_fragment");
                } else {
                    transaction.show(recordFragment);
                }
                break;
            case CHARTFRAGMENT://图表界面
                if (chartFragment == null) {
                    chartFragment = new ChartFragment();
                    transaction.add(R.id.fragment, chartFragment, "chart_fragment");
                } else {
                    transaction.show(chartFragment);
                }
                break;
            case WALLETFRAGMENT://钱包界面
                if (walletFragment == null) {
                    walletFragment = new WalletFragment();
                    transaction.add(R.id.fragment, walletFragment, "wallet_fragment");
                } else {
                    transaction.show(walletFragment);
                }
                break;
            case MOREFRAGMENT://更多界面
                if (moreFragment == null) {
                    moreFragment = new MoreFragment();
                    transaction.add(R.id.fragment, moreFragment, "more_fragment");
                } else {
                    transaction.show(moreFragment);
                }
                break;
        }
        // commitAllowingStateLoss commits even after the activity state has been saved; the change
        // may then be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * 函数功能：隐藏所有已创建的Fragemnt
     * 参数作用：
     *     FragemntTransaction transaction：碎片管理器中的事务处理对象
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (recordFragment != null) {
            transaction.hide(recordFragment);
        }
        if (chartFragment != null) {
            transaction.hide(chartFragment);
        }
        if (walletFragment != null) {
            transaction.hide(walletFragment);
        }
        if (moreFragment != null) {
            transaction.hide(moreFragment);
        }
    }

    @Override
    public void onClick(View v) {
        /**通过switch判别被点击视图的ID
         */
        switch (v.getId()) {
            /**每一个case表现为处理在该tab下的操作
             */
            case R.id.record://当点击的是明细界面
                setBackGroundColor(RECORDFRAGMENT);
                switchFragment(RECORDFRAGMENT);
                updateAllUI(this);
                break;
            case R.id.chart://当点击的是图表界面
                setBackGroundColor(CHARTFRAGMENT);
                switchFragment(CHARTFRAGMENT);
                updateAllUI(this);
                break;
            case R.id.plus://当点击的是添加界面
                // Plus opens AccountActivity with "isEdit" set to false, the same key the edit
                // screens read to choose add mode; the highlighted tab and the shown fragment stay
                // as they are.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isEdit", false);
                intent.putExtras(bundle);
                intent.setClass(MainActivity.this, AccountActivity.class);
                startActivity(intent);
                break;
            case R.id.wallet://当点击的是钱包界面
                setBackGroundColor(WALLETFRAGMENT);
                switchFragment(WALLETFRAGMENT);
                updateAllUI(this);
                break;
            case R.id.more://当点击的是更多界面
                setBackGroundColor(MOREFRAGMENT);
                switchFragment(MOREFRAGMENT);
                updateAllUI(this);
                break;
        }
    }
    @Override
    protected void onRestart() {
        super.onRestart();
    }
    @Override
    public void onFragmentInteraction(Uri uri) {
    }
    /**
     * resetui first sets all four tabs to their plain image, so only the chosen tab ends up with
     * its blue image; the plus button is never changed.
     */
    private void setBackGroundColor(int tab) {
        resetui();
        switch (tab) {
            case RECORDFRAGMENT:
                record.setBackgroundResource(R.mipmap.detail_blue);
                break;
            case CHARTFRAGMENT:
                chart.setBackgroundResource(R.mipmap.diagram_blue);
                break;
            case WALLETFRAGMENT:
                wallet.setBackgroundResource(R.mipmap.wallet_blue);
                break;
            case MOREFRAGMENT:
                more.setBackgroundResource(R.mipmap.more_blue);
                break;
        }
    }
    private void resetui() {
        record.setBackgroundResource(R.mipmap.detail);
        chart.setBackgroundResource(R.mipmap.diagram);
        wallet.setBackgroundResource(R.mipmap.wallet);
        more.setBackgroundResource(R.mipmap.more);
    }
    //广播通知所有界面刷新
    public static void updateAllUI(Context context){
        // One Intent per action, each named by a constant from its fragment class; the intents set
        // no component, package or extras, only the action.
        Intent line = new Intent();
        Intent circular = new Intent();
        Intent wallet = new Intent();
        Intent record = new Intent();
        line.setAction(LineFragment.UPDATEUI_LINE_FRAGMENT);
        circular.setAction(CircularFragment.UPDATEUI_CIRCULAR_FRAGMENT);
        wallet.setAction(WalletFragment.UPDATE_WALLET_FRAGMENT);
        record.setAction(RecordFragment.UPDATEUI_RECORD_FRAGMENT);
        context.sendBroadcast(line);
        context.sendBroadcast(circular);
        context.sendBroadcast(wallet);
        context.sendBroadcast(record);
    }

}
