/*
 * Dialog that lists the IDCs reported by the RtSdk of the hosting MutiVideoActivity and lets the
 * user switch to one. initView loads mIdcList from getIDCs and records in curPostion the index of
 * the IDC in use. A tap on a row only moves selectPostion and redraws, and the adapter checks the
 * row whose position equals selectPostion. show resets the pending choice to curPostion, so a tap
 * that was never confirmed is dropped on reopen. confirm copies selectPostion into curPostion and
 * passes that entry's id to setCurIDC.
 */
package com.dravadex.yunduoketang.view.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.room.RtSdk;
import com.gensee.routine.IDCInfo;
import com.gensee.rtdemo.MutiVideoActivity;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.util.CheckUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IDCSOptionDialog extends BasicDialog{

    @BindView(R.id.confirm_dialog_title)
    TextView title;
    /**
     * Empty means no title was given, and onCreate then keeps the title text from the layout.
     */
    private String titleText = "";

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    IDCSAdapter adapter;

    List<IDCInfo> mIdcList = new ArrayList<>();

    /**
     * Row shown as checked; a tap changes it, and it becomes curPostion only on confirm.
     */
    int selectPostion = 0;
    /**
     * Index of the IDC in use; it stays 0 when getCurIDC matches no entry.
     */
    int curPostion = 0;

    /**
     * False by default, so the back key does nothing until setCanBackCancel(true) is called.
     */
    private boolean canBackCancel = false;
    @BindView(R.id.confirm_dialog_configm)
    Button confirm;

    @OnClick(R.id.confirm_dialog_cancel)
    void cancelClick() {
        dismiss();
    }

    private MutiVideoActivity mActivity;
    public IDCSOptionDialog(MutiVideoActivity context) {
        super(context);
        this.mActivity = context;
    }

    public void setCanBackCancel(boolean canBackCancel) {
        this.canBackCancel = canBackCancel;
    }

    @OnClick(R.id.confirm_dialog_configm)
    void confirm(){
        dismiss();
        // Copied before the SDK call so that the next show preselects the newly chosen IDC.
        curPostion = selectPostion;
        IDCInfo info = adapter.getItem(selectPostion);
        RtSdk rtSdk = mActivity.getRtSdkInstance();
        rtSdk.setCurIDC(info.getId(), null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_idcs_option);
        ButterKnife.bind(this);
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        initView();
    }

    private void initView() {
        RtSdk rtSdk = mActivity.getRtSdkInstance();
        // The SDK is queried only while the list is empty. Example: if getIDCs returns A, B, C and
        // getCurIDC returns B's id, the loop stops with curPostion 1.
        if(CheckUtil.isEmpty(mIdcList)){
            IDCInfo[] infos = rtSdk.getIDCs();
            // Arrays.asList gives a fixed-size list view over the returned array.
            mIdcList = Arrays.asList(infos);
            String curidc = rtSdk.getCurIDC();
            int i = 0;
            for (IDCInfo idcInfo : mIdcList){
                // equals is called on the entry's id, so a null curidc matches nothing and
                // curPostion keeps its value.
                if(idcInfo.getId().equals(curidc)){
                    curPostion = i;
                    break;
                }
                i++;
            }
        }

        adapter = new IDCSAdapter(R.layout.dialog_idcs_option_item, mIdcList);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        recyclerview.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                selectPostion = position;
                // Redraws every row, so convert unchecks the previously checked row and checks the
                // tapped one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void show() {
        // super.show runs onCreate on the first show, so adapter exists before
        // notifyDataSetChanged below.
        super.show();
        // Returns to the IDC in use, dropping a selection that was never confirmed.
        selectPostion = curPostion;
        adapter.notifyDataSetChanged();
    }

    public void setText(String title) {
        // Kept for onCreate, which applies it: before the first show() the view is not bound yet.
        titleText = title;
        if (this.title != null) {
            this.title.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        if (canBackCancel) {
            dismiss();
        }
    }

    public class IDCSAdapter extends BaseQuickAdapter<IDCInfo, BaseViewHolder> {

        public IDCSAdapter(@LayoutRes int layoutResId, @Nullable List<IDCInfo> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, IDCInfo item) {

            // Header rows are subtracted so that the layout position lines up with the index that
            // is compared against selectPostion.
            int postion = helper.getLayoutPosition() - getHeaderLayoutCount();
            helper.setText(R.id.confirm_dialog_title, item.getName());
            helper.setChecked(R.id.checkbox, postion == selectPostion);
        }
    }
}
