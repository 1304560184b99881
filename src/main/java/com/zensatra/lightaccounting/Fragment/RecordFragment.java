/*
 * Lists the records of one account book through RecordAdapter. A button shows the current book's
 * name and opens a chooser dialog, and an edit button toggles RecordAdapter's edit flag. The
 * chosen book is held in the static account_book_id, so it outlives the view. The edit flag is
 * also static and is switched off each time the view is created. updateUI refreshes the book name
 * and the records at creation, after a book is chosen, and on each UPDATEUI_RECORD_FRAGMENT
 * broadcast.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.zensatra.lightaccounting.Adapter.AccountBookListAdapter;
import com.zensatra.lightaccounting.Adapter.RecordAdapter;
import com.zensatra.lightaccounting.Model.RecordManager;
import com.zensatra.lightaccounting.R;

/**
 * 明细: the records of the current account book, newest first, with a book switch and an edit
 * mode in which each row shows its edit and delete buttons.
 */
public class RecordFragment extends Fragment {
    /**
     * The broadcast action that triggers a refresh. Senders must use this exact string.
     */
    public static final String UPDATEUI_RECORD_FRAGMENT = "com.zensatra.lightaccounting.UPDATEUI_RECORD_FRAGMENT";
    /**
     * 当前账本的id，RecordAdapter只列出这个账本的记录
     */
    public static long account_book_id = 0;

    private RecordAdapter recordAdapter;
    private Button account_book;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateUI();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        account_book = (Button) view.findViewById(R.id.record_account_book);
        final Button edit = (Button) view.findViewById(R.id.record_edit);
        ListView list = (ListView) view.findViewById(R.id.record_list);
        // Reset before the adapter is built, so a recreated view starts outside edit mode even if
        // the static flag was left on.
        RecordAdapter.setIsEdit(false);
        recordAdapter = new RecordAdapter(getActivity());
        list.setAdapter(recordAdapter);
        account_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAccountBookDialog();
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //切换编辑模式
                RecordAdapter.setIsEdit(!RecordAdapter.isEdit);
                // The flag is read after the toggle, so the label names what the next tap will do.
                edit.setText(RecordAdapter.isEdit ? "完成" : "编辑");
                // Redraws the rows so each one shows or hides its buttons to match the new flag.
                recordAdapter.notifyDataSetChanged();
            }
        });
        getActivity().registerReceiver(receiver, new IntentFilter(UPDATEUI_RECORD_FRAGMENT));
        updateUI();
        return view;
    }

    //选择账本
    private void showAccountBookDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle("选择账本")
                .setAdapter(new AccountBookListAdapter(getActivity()), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is used as an index into RecordManager.accountBookses, so the
                        // dialog adapter's rows must be in the same order as that static list.
                        account_book_id = RecordManager.accountBookses.get(which).getId();
                        updateUI();
                    }
                })
                .show();
    }

    //刷新账本名和记录列表
    private void updateUI() {
        // getName is called directly on the lookup result, so the current id must match an
        // existing book. That includes the starting id of 0.
        account_book.setText(RecordManager.getRecordManager(getActivity()).findAccountBookById(account_book_id).getName());
        // The adapter reloads its records before the notify, so the list shows the newly chosen
        // book.
        recordAdapter.setRecords();
        recordAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the receiver that was registered on the same activity in onCreateView.
        getActivity().unregisterReceiver(receiver);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
