/*
 * Picker for the 性别 field with the fixed options 男 and 女; the current value and the listener are
 * passed straight to SinglePickerDialog.show.
 */
package com.team.jufou.ui.widget;

import android.content.Context;

import java.util.Arrays;

/**
 * 性别选择：男 / 女
 */
public class SexPickerDialog extends SinglePickerDialog {

    public SexPickerDialog(Context context) {
        super(context);
    }

    public void show(String sex, OnChoseListener onChoseListener) {
        show("性别", Arrays.asList("男", "女"), sex, onChoseListener);
    }
}
