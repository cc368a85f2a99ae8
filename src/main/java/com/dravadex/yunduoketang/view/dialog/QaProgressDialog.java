/*
 * Progress dialog that shows an action name in the tv_action_name text of qa_dialog_progress. The
 * name is stored at construction and applied again in onCreate after the layout is set.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;

public class QaProgressDialog extends BasicDialog{

    private Context mContext;
    private String name;

    public QaProgressDialog(Context context) {
        super(context);
        mContext = context;
    }

    public QaProgressDialog(Context context, String name) {
        super(context);
        mContext = context;
        this.name = name;
        setActionName(name);
    }

    private void setActionName(String name){
        TextView tv_action_name = findViewById(R.id.tv_action_name);
        // Null when called from the constructor, before setContentView, so onCreate sets the text.
        if(tv_action_name != null){
            tv_action_name.setText(name);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qa_dialog_progress);
        setActionName(name);
    }
}
