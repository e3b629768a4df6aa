/*
 * Bottom settings popup with four entries. Entries two to four each open a PeopleListDialog for
 * the manager, forbid or block list, and every tap closes this popup. The three list popups are
 * built once in onCreate and reused on later taps. Each one is shown through XPopup without a
 * shadow background or status bar.
 */
package com.veldavio.txlive.anchor.view;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.veldavio.txlive.R;

public class SettingDialog extends BottomPopupView implements View.OnClickListener {

    private PeopleListDialog managerPL;
    private PeopleListDialog forbidPL;
    private PeopleListDialog blockPL;

    public SettingDialog(@NonNull Context context) {
        super(context);
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_setting;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Built before the click listeners are attached, so each list popup exists by the first
        // tap and the same instance is shown every time its entry is tapped.
        managerPL = new PeopleListDialog(getContext(), PeopleListDialog.PLType.MANAGER);
        forbidPL = new PeopleListDialog(getContext(), PeopleListDialog.PLType.FORBID);
        blockPL = new PeopleListDialog(getContext(), PeopleListDialog.PLType.BLOCK);

        findViewById(R.id.l_setting_1).setOnClickListener(this);
        findViewById(R.id.l_setting_2).setOnClickListener(this);
        findViewById(R.id.l_setting_3).setOnClickListener(this);
        findViewById(R.id.l_setting_4).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(R.id.l_setting_1==v.getId()){
            // the first entry only closes the dialog
        }else if(R.id.l_setting_2==v.getId()){
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .asCustom(managerPL).show();
        }else if(R.id.l_setting_3==v.getId()){
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .asCustom(forbidPL).show();
        }else if(R.id.l_setting_4==v.getId()){
            new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .hasStatusBar(false)
                    .asCustom(blockPL).show();
        }
        // Runs after every branch, including ids that match none of them, so this popup closes
        // while the chosen list popup opens.
        dismiss();
    }
}
