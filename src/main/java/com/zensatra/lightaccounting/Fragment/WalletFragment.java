/*
 * Lists every account from AccountManager.accounts with its balance through IconAccountAdapter,
 * and shows AccountManager.getSum as the total. A tap opens the editor that matches the account's
 * type, with the current values in the intent extras. For type 0 (cash) and any other type not
 * listed, it shows a popup at the bottom instead. A long press asks for confirmation, deletes the
 * account and calls MainActivity.updateAllUI. The add button opens ChoiceAccountActivity. updateUI
 * runs when the view is created and on each UPDATE_WALLET_FRAGMENT broadcast.
 */
package com.zensatra.lightaccounting.Fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zensatra.lightaccounting.Activity.CashCardActivity;
import com.zensatra.lightaccounting.Activity.ChoiceAccountActivity;
import com.zensatra.lightaccounting.Activity.CreditCardActivity;
import com.zensatra.lightaccounting.Activity.CustomzedActivity;
import com.zensatra.lightaccounting.Activity.MainActivity;
import com.zensatra.lightaccounting.Activity.NetworkPaymentActivity;
import com.zensatra.lightaccounting.Adapter.IconAccountAdapter;
import com.zensatra.lightaccounting.Model.Account;
import com.zensatra.lightaccounting.Model.AccountManager;
import com.zensatra.lightaccounting.Model.CashCard;
import com.zensatra.lightaccounting.Model.CreditCard;
import com.zensatra.lightaccounting.Model.NetworkPayment;
import com.zensatra.lightaccounting.PopupWindow.CashupdatePopupWindow;
import com.zensatra.lightaccounting.R;

/**
 * 钱包: every account with its balance and the total. Tapping an account edits it, a long press
 * deletes it.
 */
public class WalletFragment extends Fragment {
    /**
     * The broadcast action that triggers a refresh. Senders must use this exact string.
     */
    public static final String UPDATE_WALLET_FRAGMENT = "com.zensatra.lightaccounting.UPDATE_WALLET_FRAGMENT";

    /**
     * The root view is kept so the cash popup can size itself to it and anchor on it.
     */
    private View view;
    private TextView sum;
    private IconAccountAdapter iconAccountAdapter;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_wallet, container, false);
        sum = (TextView) view.findViewById(R.id.wallet_sum);
        ListView list = (ListView) view.findViewById(R.id.wallet_list);
        iconAccountAdapter = new IconAccountAdapter(getActivity());
        list.setAdapter(iconAccountAdapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes AccountManager.accounts directly, so the adapter's rows
                // must be in the same order as that static list.
                editAccount(AccountManager.accounts.get(position));
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                deleteAccount(AccountManager.accounts.get(position));
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        view.findViewById(R.id.wallet_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), ChoiceAccountActivity.class));
            }
        });
        getActivity().registerReceiver(receiver, new IntentFilter(UPDATE_WALLET_FRAGMENT));
        updateUI();
        return view;
    }

    //打开账户对应的编辑界面，现金账户只改金额
    private void editAccount(Account account) {
        Bundle bundle = new Bundle();
        // Keys shared by every editor are the isEdit flag, the account id and its balance. Each
        // case below adds its own keys.
        bundle.putBoolean("isEdit", true);
        bundle.putLong("id", account.getId());
        bundle.putFloat("balance", account.getBalance());
        Class<?> cls;
        switch (account.getType()) {
            case 1:
                // The detail object is looked up with the account's id, and methods are called on
                // the result directly. A detail must therefore exist for every account of this
                // type. The same holds in cases 2 to 4.
                NetworkPayment networkPayment = AccountManager.findNetworkPayment(account.getId());
                // The payment's information string goes under the key type, not information.
                bundle.putString("type", networkPayment.getInformation());
                bundle.putString("name", networkPayment.getName());
                cls = NetworkPaymentActivity.class;
                break;
            case 2:
                CashCard cashCard = AccountManager.findCashCardById(account.getId());
                bundle.putString("bank_name", cashCard.getBank());
                bundle.putString("card_id", cashCard.getCard_id());
                bundle.putString("name", cashCard.getName());
                cls = CashCardActivity.class;
                break;
            case 3:
                CreditCard creditCard = AccountManager.findCreditCardById(account.getId());
                bundle.putString("bank_name", creditCard.getBank());
                bundle.putString("card_id", creditCard.getCard_id());
                bundle.putString("name", creditCard.getName());
                // The card limit goes under the key credit.
                bundle.putFloat("credit", creditCard.getLimit());
                cls = CreditCardActivity.class;
                break;
            case 4:
                bundle.putString("name", AccountManager.findCustomized(account.getId()).getName());
                // Only customized accounts also send their colour index to the editor.
                bundle.putInt("color", account.getColor());
                cls = CustomzedActivity.class;
                break;
            default:
                // The popup is as wide as the fragment and half its height. For example, a 1080 ×
                // 1800 px view gives a 1080 × 900 px popup. Both sizes are read at tap time, when
                // the view is already laid out.
                CashupdatePopupWindow cashupdatePopupWindow = new CashupdatePopupWindow(getActivity(), view.getWidth(), view.getHeight() / 2);
                cashupdatePopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
                // Returns early because this case starts no activity.
                return;
        }
        Intent intent = new Intent(getActivity(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //删除账户及其记录
    private void deleteAccount(final Account account) {
        new AlertDialog.Builder(getActivity())
                .setTitle("删除账户")
                .setMessage("账户及其所有记录都将被删除")
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The account is deleted before every screen is refreshed, so each
                        // refreshed view reads the state after the deletion.
                        AccountManager.getAccountManager(getActivity()).deleteAccount(account);
                        MainActivity.updateAllUI(getActivity());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    //刷新账户列表和总额
    private void updateUI() {
        // The total is shown as String.valueOf renders it, with no currency formatting.
        sum.setText(String.valueOf(AccountManager.getSum()));
        // The adapter is given no new data here. The list just redraws its rows from what the
        // adapter returns.
        iconAccountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
