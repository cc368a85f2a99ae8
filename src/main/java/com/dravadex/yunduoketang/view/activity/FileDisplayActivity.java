/*
 * Shows a course file in one of two views, picked by the type and URL passed in the launching
 * intent's extras. Web-page and audio types load the URL straight into the X5 web view. Document
 * and flash types first download the file with OkGo into the device download folder, with a
 * progress dialog shown meanwhile, and the success callback passes the saved file to toShowFile.
 * The type field set in initView is read again in that callback, so it decides both how the
 * download starts and how the result is shown. onDestroy releases the web view and stops the file
 * view.
 */
package com.dravadex.yunduoketang.view.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dravadex.yunduoketang.R;
import com.dravadex.yunduoketang.YunApplation;
import com.dravadex.yunduoketang.data.DeviceInfoManager;
import com.dravadex.yunduoketang.net.NetManager;
import com.dravadex.yunduoketang.util.BundleUtil;
import com.dravadex.yunduoketang.util.CheckUtil;
import com.dravadex.yunduoketang.view.dialog.ProgressDialog;
import com.dravadex.yunduoketang.view.widget.SuperFileView;
import com.dravadex.yunduoketang.view.widget.qbsdk.X5WebView;

import java.io.File;

import javax.inject.Inject;

/**
 * 描述 ：显示各种格式的文件的Acivity
 */
public class FileDisplayActivity extends BaseActivity {
    @Inject
    NetManager mNetManager;
    @BindView(R.id.mSuperFileView)
    SuperFileView mSuperFileView;
    @BindView(R.id.video_web)
    X5WebView video_web;
    private ProgressDialog mDialog;
    /**
     * Extras keys read in initView: KEY_TYPE should hold one of the TYPE_ constants below and
     * KEY_URL the address to load or download.
     */
    public static String KEY_TYPE = "key_type";
    public static String KEY_URL = "key_url";
    public static final int TYPE_SCROME = 1000;//是网页可以直接显示
    public static final int TYPE_PPT_DOC = 1001;//需要下载的文件
    public static final int TYPE_FLASH = 1002;//是flash播放的文件
    public static final int TYPE_AUDIO = 1003;

    /**
     * Overwritten from the intent in initView and read again by toShowFile once the download
     * finishes.
     */
    int type = TYPE_SCROME;
    String urlPath = "";

    @OnClick(R.id.toolbar_back)
    void back() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filedisplay);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mDialog = new ProgressDialog(mCtx);
        // Every link navigation is loaded in the same web view, and returning true tells the view
        // the app has handled the URL.
        video_web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                webView.loadUrl(url);
                return true;
            }
        });
        //设置获取本地SD卡文件访问接口
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {
            @Override
            public void onGetFilePath(SuperFileView superFileView) {
            }
        });
        Bundle bd = getIntent().getExtras();
        // TYPE_SCROME and an empty URL are passed as the fallbacks for missing extras.
        type = BundleUtil.getIntFormBundle(bd, KEY_TYPE, TYPE_SCROME);
        urlPath = BundleUtil.getStringFormBundle(bd, KEY_URL, "");
        // A type outside the four constants matches no case, so nothing is loaded or downloaded.
        switch (type) {
            case TYPE_SCROME:
                video_web.setVisibility(View.VISIBLE);
                mSuperFileView.setVisibility(View.GONE);
                video_web.loadUrl(urlPath);
                break;
            case TYPE_PPT_DOC:
                downLoadFromNet(urlPath);
                break;
            // Flash files are downloaded like documents, but toShowFile has no display step for
            // them.
            case TYPE_FLASH:
                downLoadFromNet(urlPath);
                break;
            case TYPE_AUDIO:
                video_web.setVisibility(View.VISIBLE);
                mSuperFileView.setVisibility(View.GONE);
                video_web.loadUrl(urlPath);
                break;

        }
    }

    @Override
    protected void createComponent() {
        super.createComponent();
        ((YunApplation) getApplication()).getAppComponent().inject(this);
    }

    @Override
    protected void onDestroy() {
        // Destroying the web view here frees its resources before the base class tears the
        // activity down.
        if (video_web != null) {
            video_web.destroy();
        }
        if (CheckUtil.isNotEmpty(mSuperFileView)) {
            mSuperFileView.onStopDisplay();
        }
        super.onDestroy();
    }

    /*
     * 从服务器下载文件
     */
    private void downLoadFromNet(String fileNetUrl) {
        //1.网络下载、存储路径、
        String filename = getFileNameByNetUrl(fileNetUrl);
        // The folder comes from DeviceInfoManager and is created, with any missing parents, before
        // OkGo tries to write into it.
        String dirPath = DeviceInfoManager.getInstance(mCtx).getDownloadPath();
        File saveDir = new File(dirPath);
        if (!saveDir.exists()) {
            saveDir.mkdirs();
        }
        // FileCallback saves the body under dirPath with the name derived from the URL, and the
        // request is tagged with this activity.
        OkGo.<File>get(fileNetUrl).tag(this).execute(new FileCallback(dirPath, filename) {
            /**
             * 网络请求之前回调
             */
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                loading(true);
                super.onStart(request);
            }

            /**
             * 失败
             */
            @Override
            public void onError(Response<File> response) {
                // Only the dialog is closed on failure; no message is shown and nothing is
                // displayed.
                loading(false);
                super.onError(response);
            }

            /**
             * 成功
             */
            @Override
            public void onSuccess(Response<File> response) {
                // The dialog is dismissed before the file is handed on, so the viewer is not
                // covered by it.
                loading(false);
                toShowFile(response.body());
            }
        });

    }

    /**
     * Shows the dialog only if it is not already up and the activity is not finishing, so no
     * dialog opens on a closing window; hides it only if it is showing.
     */
    public void loading(boolean show) {
        if (show) {
            if (!mDialog.isShowing() && !isFinishing()) {
                mDialog.show();
            }
        } else {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
        }
    }

    /*
     * 下载完成文件后得回阿条弹出查看
     * 分发到不同得类型去实现打开方式
     */
    private void toShowFile(File file) {
        switch (type) {
            case TYPE_FLASH:
                break;
            case TYPE_PPT_DOC:
                // Swaps the visible view so the downloaded document replaces the hidden web view.
                video_web.setVisibility(View.GONE);
                mSuperFileView.setVisibility(View.VISIBLE);
                mSuperFileView.displayFile(file);
                break;
        }
    }

    /**
     * 根据文件的网络URL下载文件后需要文件存储的本地的名字
     *
     * @return 文件的本地存储名字
     */
    private String getFileNameByNetUrl(String fileNetUrl) {
        String fileName = "";
        if (!CheckUtil.isEmpty(fileNetUrl)) {
            if (fileNetUrl.contains("?")) {
                fileNetUrl = fileNetUrl.substring(0, fileNetUrl.indexOf("?"));
            }
            fileName = fileNetUrl.substring(fileNetUrl.lastIndexOf("/") + 1);
        }
        return fileName;
    }
}
