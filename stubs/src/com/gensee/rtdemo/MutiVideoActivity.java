// Stand-in for the Gensee demo's MutiVideoActivity (the real SDK is not served here): a plain live
// room screen. It joins with the data centres given as extras ("idcs" = "id:name,id:name", "idc_cur"),
// shows the line in use and lets the user switch it through IDCSOptionDialog.
package com.gensee.rtdemo;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.view.dialog.IDCSOptionDialog;
import com.gensee.room.RtSdk;
import com.gensee.routine.IDCInfo;

public class MutiVideoActivity extends Activity {
    private RtSdk rtSdk;
    private TextView lineText;
    private IDCSOptionDialog idcDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String idcs = getIntent().getStringExtra("idcs");
        String[] entries = idcs == null || idcs.isEmpty() ? new String[0] : idcs.split(",");
        IDCInfo[] infos = new IDCInfo[entries.length];
        for (int i = 0; i < infos.length; i++) {
            String[] idName = entries[i].split(":", 2);
            infos[i] = new IDCInfo(idName[0], idName.length > 1 ? idName[1] : idName[0]);
        }
        // The lines come only from the extras and no live session is joined, unlike the Gensee
        // demo activity, which connects to the room.
        rtSdk = new RtSdk(infos, getIntent().getStringExtra("idc_cur"));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        lineText = new TextView(this);
        root.addView(lineText);
        Button change = new Button(this);
        change.setText("切换线路");
        change.setOnClickListener(v -> showIdcDialog());
        root.addView(change);
        setContentView(root);
        showLine();
    }

    public RtSdk getRtSdkInstance() {
        return rtSdk;
    }

    public IDCSOptionDialog showIdcDialog() {
        if (idcDialog == null) {
            idcDialog = new IDCSOptionDialog(this);
            idcDialog.setCanBackCancel(true);
            idcDialog.setOnDismissListener((DialogInterface d) -> showLine());
        }
        idcDialog.show();
        return idcDialog;
    }

    private void showLine() {
        String name = "未选择";
        for (IDCInfo info : rtSdk.getIDCs()) {
            if (info.getId().equals(rtSdk.getCurIDC())) {
                name = info.getName();
            }
        }
        lineText.setText("当前线路：" + name);
    }
}
