/*
 * Looks up the search box, the member list and the side index bar by ID in the activity's view
 * tree and assigns them to SettingOwnerActivity's fields. It fails at once if any of them is
 * missing or has the wrong type, and unbind clears the fields again.
 */
package com.team.jufou.ui.activity.chat;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.team.jufou.R;

public class SettingOwnerActivity_ViewBinding implements Unbinder {
    private SettingOwnerActivity target;

    public SettingOwnerActivity_ViewBinding(SettingOwnerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SettingOwnerActivity_ViewBinding(SettingOwnerActivity target, View source) {
        this.target = target;

        target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", EditText.class);
        target.groupList = Utils.findRequiredViewAsType(source, R.id.group_list, "field 'groupList'", RecyclerView.class);
        target.wavesidebar = Utils.findRequiredViewAsType(source, R.id.wavesidebar, "field 'wavesidebar'", WaveSideBar.class);
    }

    @Override
    public void unbind() {
        SettingOwnerActivity target = this.target;
        // Because target is nulled on the first call, a second unbind call throws instead of doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search = null;
        target.groupList = null;
        target.wavesidebar = null;
    }
}
