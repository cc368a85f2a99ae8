/*
 * Wraps a lazily created TbsReaderView and a centred message TextView in one FrameLayout, and each
 * displayFile call switches between them. displayFile records the file first and works out its
 * lowercase extension. It builds and adds the reader on first use, then asks preOpen whether that
 * extension can be rendered before passing the file path and the app cache directory in a Bundle.
 * onStopDisplay stops and removes the reader, so the next displayFile builds a fresh one; the
 * message view stays for the life of the widget.
 */
package com.dravadex.yunduoketang.view.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dravadex.yunduoketang.R;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * Shows a local document (doc, ppt, xls, pdf, txt) in tbssdk's TbsReaderView. Where the reader
 * cannot run (no X5 core, or a type it does not take) the view keeps the file and shows its name
 * with the reason instead.
 */
public class SuperFileView extends FrameLayout implements TbsReaderView.ReaderCallback {
    /**
     * Added in the constructor before any reader exists, so it sits below the reader in child
     * order; showMessage brings it to the front to cover the reader.
     */
    private final TextView mMessage;
    private TbsReaderView mReaderView;
    private OnGetFilePathListener mOnGetFilePathListener;
    /**
     * Set on every displayFile call, even for a null or missing file, so getFile returns the last
     * file asked for rather than the last one shown.
     */
    private File mFile;

    public SuperFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMessage = new TextView(context);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setTextColor(getResources().getColor(R.color.gray_two));
        mMessage.setVisibility(GONE);
        addView(mMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnGetFilePathListener(OnGetFilePathListener listener) {
        mOnGetFilePathListener = listener;
    }

    public void displayFile(File file) {
        mFile = file;
        if (file == null || !file.exists()) {
            showMessage("文件不存在");
            return;
        }
        String name = file.getName();
        // Takes the text after the last dot, lowercased: "Notes.Final.PDF" gives "pdf". A name
        // with no dot yields an empty type string.
        String type = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        try {
            // Built once and reused for every later file until onStopDisplay drops it.
            if (mReaderView == null) {
                mReaderView = new TbsReaderView(getContext(), this);
                addView(mReaderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            if (mReaderView.preOpen(type, false)) {
                Bundle bundle = new Bundle();
                bundle.putString(TbsReaderView.KEY_FILE_PATH, file.getPath());
                bundle.putString(TbsReaderView.KEY_TEMP_PATH, getContext().getCacheDir().getPath());
                mReaderView.openFile(bundle);
                // The same view may show several files in turn, so a message left by an earlier
                // failed call is hidden here.
                mMessage.setVisibility(GONE);
            } else {
                showMessage(name + "\n无法预览此类文件");
            }
        } catch (Throwable e) {
            // No X5 core here (the reader's own classes throw when they cannot load it).
            showMessage(name + "\n文档浏览组件不可用");
        }
    }

    private void showMessage(String text) {
        mMessage.setText(text);
        mMessage.setVisibility(VISIBLE);
        mMessage.bringToFront();
    }

    public File getFile() {
        return mFile;
    }

    public void onStopDisplay() {
        if (mReaderView != null) {
            try {
                mReaderView.onStop();
            } catch (Throwable ignored) {
            }
            // Runs even when onStop throws, because that failure is swallowed; nulling the field
            // makes the next displayFile build a new reader.
            removeView(mReaderView);
            mReaderView = null;
        }
    }

    @Override
    public void onCallBackAction(Integer actionType, Object args, Object result) {
    }

    public interface OnGetFilePathListener {
        void onGetFilePath(SuperFileView superFileView);
    }
}
