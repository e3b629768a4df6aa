/*
 * Bottom popup that lists people for one of three roles, chosen by the PLType given to the
 * constructor. The type sets the title text and is also passed on to the row adapter. The popup's
 * height is capped at 80 percent of the window.
 */
package com.veldavio.txlive.anchor.view;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.veldavio.txlive.R;
import com.veldavio.txlive.anchor.adapter.PeopleListAdapter;

import java.util.Arrays;
import java.util.List;

public class PeopleListDialog extends BottomPopupView {

    PLType plType;
    RecyclerView recyclerView;

    public PeopleListDialog(@NonNull Context context,PLType plType) {
        super(context);
        this.plType=plType;
    }

    @Override
    protected int getMaxHeight() {
        // For example, a 2000 px window allows at most 1600 px.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .8f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.live_dialog_people_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // A null type closes the popup at once, before any view is looked up.
        if(plType ==null){
            dismiss();
            return;
        }
        recyclerView = findViewById(R.id.recyclerView);
        TextView title=findViewById(R.id.l_pl_title);
        title.setText(plType.title);
        // The adapter receives thirteen empty strings together with the type, so the list always
        // shows thirteen rows.
        List<String> list = Arrays.asList("", "", "", "", "", "", "", "", "", "", "","","");
        recyclerView.setAdapter(new PeopleListAdapter(list,plType));
    }

    /**
     * Each constant carries a numeric type from 1 to 3 plus a title and a button text. The texts
     * are read once, when the enum class first loads, so they keep the language that was active at
     * that moment.
     */
    public enum PLType{
        MANAGER(1, StringUtils.getString(R.string.live_pl_manager_title),StringUtils.getString(R.string.live_pl_manager_btn_text)),
        FORBID(2, StringUtils.getString(R.string.live_pl_forbid_title),StringUtils.getString(R.string.live_pl_forbid_btn_text)),
        BLOCK(3, StringUtils.getString(R.string.live_pl_block_title),StringUtils.getString(R.string.live_pl_block_btn_text));

        public int type;
        public String title;
        public String btnText;

        PLType(int type,String title,String btnText) {
            this.type=type;
            this.title=title;
            this.btnText=btnText;
        }
    }
}
