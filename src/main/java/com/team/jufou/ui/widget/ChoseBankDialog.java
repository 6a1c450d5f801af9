/*
 * Presents the user's bank cards as a list in a bottom sheet and reports the tapped card through
 * OnDialogClickListener. show fills the adapter before the sheet appears. A tap makes that card
 * the only checked one, notifies the listener and closes the sheet.
 */
package com.team.jufou.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.team.jufou.R;
import com.team.jufou.entity.BankEntity;
import com.team.jufou.ui.adapter.ChoseBankAdapter;

import java.util.List;

/**
 * 从用户的银行卡列表中选择一张
 */
public class ChoseBankDialog extends BottomSheetDialog {
    private final ChoseBankAdapter adapter;
    private OnDialogClickListener onDialogClickListener;

    public ChoseBankDialog(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.dialog_chose_bank, null);
        setContentView(rootView);
        // Clears the background of the sheet's container so only the inflated layout's own
        // background shows. If the parent is missing or is not a ViewGroup, the exception is
        // printed and the default background stays.
        try {
            ((ViewGroup) rootView.getParent()).setBackgroundResource(android.R.color.transparent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        rootView.findViewById(R.id.close).setOnClickListener(v -> dismiss());
        RecyclerView bankList = rootView.findViewById(R.id.bank_list);
        bankList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ChoseBankAdapter();
        bankList.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            List<BankEntity> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                // Exactly one card ends up with isCheck true; for example, tapping position 1 of 3
                // clears positions 0 and 2.
                data.get(i).isCheck = i == position;
            }
            adapter.notifyDataSetChanged();
            // Without a listener, the tap still updates the checks and closes the sheet.
            if (onDialogClickListener != null) {
                onDialogClickListener.onChose(data.get(position));
            }
            dismiss();
        });
    }

    public void show(List<BankEntity> bankEntities) {
        // Replaces whatever list an earlier show supplied.
        adapter.setNewData(bankEntities);
        super.show();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    public interface OnDialogClickListener {
        void onChose(BankEntity bankEntity);
    }
}
