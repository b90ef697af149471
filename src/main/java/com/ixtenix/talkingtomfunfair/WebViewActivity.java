package com.ixtenix.talkingtomfunfair;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class WebViewActivity extends Activity {

    /**
     * Static, so it holds the type from the most recent start call across all instances; only
     * start writes it.
     */
    private static String mWebViewType = "";
    /**
     * Bundle and extra keys for the URL, type, padding ratio and orientation; start forwards the
     * bundle unchanged, so callers must use these names.
     */
    public static final String KEY_WEB_URL = "webUrl";
    public static final String KEY_TYPE = "type";
    public static final String KEY_SCREEN_RATIO = "ratio";
    public static final String KEY_ORIENTATION = "orientation";
    /**
     * URLs with these prefixes are handed to openUri instead of the WebView, both in start and in
     * shouldOverrideUrlLoading.
     */
    private static String WX_URL_HEADER = "weixin://";
    private static String ALI_URL_HEADER = "alipays://";

    private WebView mWebView;
    private ProgressBar mPb;
    private RelativeLayout errorView;
    private Activity mContext;
    private AlertDialog mDialog;
    private String mWebUrl;
    /**
     * Fraction of each screen dimension the content occupies; 1.0 means no padding, and a value
     * above 1 finishes the activity.
     */
    private float mScreenRatio = 1.0f;
    /**
     * Display size in pixels, read in onCreate before initView derives padding and button sizes
     * from it.
     */
    private int mScreenWidth, mScreenHeight;
    private int mToolbarWidth, mToolbarHeight;

    private RelativeLayout toolbarLayout;
    private ImageView backButton;
    private ImageView forwardButton;
    private ImageView reloadButton;
    private ImageView closeButton;

    private int buttonHeight;
    private int wideButtonWidth, closeButtonWidth;
    private final float  landscapeWideButtonRatio = 0.09307876f;//横屏时导航条按钮图片宽度占屏幕宽度比例
    private final float  landscapeCloseButtonRatio = 0.05548926f;//横屏时导航条按钮图片宽度占屏幕宽度比例
    private final float  verticalButtonWidthRatio = 0.1564694f;//竖屏时导航条按钮图片宽度占屏幕宽度比例
    private final float  verticalCloseButtonWidthRatio = 0.09327984f;//竖屏时导航条按钮图片宽度占屏幕宽度比例
    /**
     * Set by either onReceivedError, cleared in onPageStarted, and read in onPageFinished to
     * choose the error view over the WebView.
     */
    private boolean isError = false;
    /**
     * Stays true when the orientation extra is neither landscape nor portrait.
     */
    private boolean isLandscape = true;

    private int mScreenOrientation = Configuration.ORIENTATION_LANDSCAPE;

    //微信 or 支付宝
    private boolean isSuccess = false;
    /**
     * Record which onReceivedError overload has fired.
     */
    private boolean isExecuteNewOnReError = false;
    private boolean isExecuteOldOnReError = false;
    private boolean isExecute = false;
    private String wxPackageName = "com.tencent.mm";
    private String aliPayPackageName = "com.eg.android.AlipayGphone";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.i("LogUtils", "WebViewActivity onCreate");
        super.onCreate(savedInstanceState);
        mContext = this;

        // Translucent pixel format lets the transparent root background and its padded margins be
        // drawn with alpha.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);

        mScreenRatio = getIntent().getFloatExtra(KEY_SCREEN_RATIO, 1.0f);
        // The orientation extra only picks the button width ratios; it does not rotate the
        // activity.
        mScreenOrientation = getIntent().getIntExtra(KEY_ORIENTATION, Configuration.ORIENTATION_LANDSCAPE);
        if(mScreenOrientation == Configuration.ORIENTATION_LANDSCAPE){
            isLandscape = true;
        }else if(mScreenOrientation == Configuration.ORIENTATION_PORTRAIT){
            isLandscape = false;
        }

        // Must run before init, because initView computes padding and toolbar sizes from these
        // values.
        Display display = getWindowManager().getDefaultDisplay();
        mScreenWidth = display.getWidth();
        mScreenHeight = display.getHeight();

        // Any exception while building views or the WebView is printed, and the activity is closed
        // rather than left half-built.
        try {
            // 开启硬件加速
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);

            init();
        } catch (Exception e) {
            e.printStackTrace();
            finishActivity();
        }
    }

    private void init() {
        initView();
        initWebView();
        processUrl();
    }


    /**
     * Builds the view tree: a vertical root holds a hidden toolbar and a white content container,
     * which holds the error view, the hidden WebView and a centered progress bar. The toolbar has
     * a three-button bar on the left and the close button on the right.
     */
    private void initView() {
        Log.i("LogUtils", "WebViewActivity initView");

        LinearLayout rootView = new LinearLayout(mContext);
        rootView.setBackgroundColor(Color.TRANSPARENT);

        // 根容器大小同屏幕大小
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(lp);

        rootView.setOrientation(LinearLayout.VERTICAL);

        int paddingLeft = 0;
        int paddingRight = 0;
        int paddingTop = 0;
        int paddingBottom = 0;

        // if多边距
        if (mScreenRatio <= 1.0f) {
            paddingLeft = paddingRight = (int)(mScreenWidth * (1 - mScreenRatio) / 2);
            paddingTop = paddingBottom = (int)(mScreenHeight * (1- mScreenRatio) /2);
        } else {
            // finishActivity does not return from initView, so the rest of the tree is still built
            // with zero padding before the activity closes.
            finishActivity();
        }

        rootView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

        // Button sizes scale with the padded width. Example: 1920 - 384 = 1536 in landscape gives
        // a wide button of (int)(1536 * 0.09307876) = 142 and a close button of 85.
        mToolbarWidth = mScreenWidth - paddingLeft - paddingRight;
        if(isLandscape){
            wideButtonWidth = (int) (mToolbarWidth * landscapeWideButtonRatio);
            closeButtonWidth = (int) (mToolbarWidth * landscapeCloseButtonRatio);
        }else {
            wideButtonWidth = (int) (mToolbarWidth * verticalButtonWidthRatio);
            closeButtonWidth = (int) (mToolbarWidth * verticalCloseButtonWidthRatio);
        }
        // Height is the wide button width scaled by 91/156; a width of 142 gives (int)82.83 = 82.
        buttonHeight = (int)(wideButtonWidth * (float)91/156);

        // 导航条
        toolbarLayout = new RelativeLayout(mContext);
        // The toolbar is exactly one button tall and stays hidden until onPageFinished shows it.
        LinearLayout.LayoutParams toolbarLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
        rootView.addView(toolbarLayout, toolbarLp);
        toolbarLayout.setVisibility(View.GONE);

        // 内容容器 (白色)
        RelativeLayout contentrl = new RelativeLayout(mContext);
        // In the vertical root, MATCH_PARENT here fills the space below the toolbar.
        ViewGroup.LayoutParams contentlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentrl.setLayoutParams(contentlp);
        contentrl.setBackgroundColor(Color.WHITE);
        rootView.addView(contentrl, contentlp);


        // 加载失败流程提示界面
        errorView = new RelativeLayout(mContext);
        ViewGroup.LayoutParams errorViewlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // addView with errorViewlp below replaces these params, so the error view fills the
        // content container.
        errorView.setLayoutParams(contentlp);
        contentrl.addView(errorView, errorViewlp);
        errorView.setVisibility(View.GONE);
        // The whole error area and its text both retry, and the null checks cover the time after
        // clearWebView has set mWebView to null.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWebView != null){
                    mWebView.reload();
                }
            }
        });

        TextView errorText = new TextView(mContext);
        RelativeLayout.LayoutParams errorTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        errorTextLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        errorText.setText("网络开小差，点击重试");
        errorText.setTextSize(16);
        errorText.setTextColor(Color.BLACK);
        errorView.addView(errorText, errorTextLp);
        errorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mWebView != null){
                    mWebView.reload();
                }
            }
        });

        // WebView
        mWebView = new WebView(mContext);
        RelativeLayout.LayoutParams webViewLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentrl.addView(mWebView, webViewLp);
        // Hidden until onPageFinished sees a load with no error.
        mWebView.setVisibility(View.GONE);

        // loading
        RelativeLayout.LayoutParams progressLp = new RelativeLayout.LayoutParams(dip2px(mContext, 30),
                dip2px(mContext, 30));
        mPb = new ProgressBar(mContext);
        progressLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentrl.addView(mPb, progressLp);

        LinearLayout buttonBar = new LinearLayout(mContext);
        // The bar is exactly three wide buttons across and sits at the toolbar's left edge because
        // no alignment rule is given.
        RelativeLayout.LayoutParams buttonBarLp = new RelativeLayout.LayoutParams((wideButtonWidth*3), ViewGroup.LayoutParams.MATCH_PARENT);
        buttonBar.setLayoutParams(buttonBarLp);
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        buttonBar.setGravity(Gravity.CENTER_VERTICAL);
        toolbarLayout.addView(buttonBar, buttonBarLp);

        // 返回
        backButton = new ImageView(this);
        backButton.setImageResource(R.drawable.back);
        LinearLayout.LayoutParams backButtonLp = new LinearLayout.LayoutParams(wideButtonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonBar.addView(backButton, backButtonLp);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when there is no history to go back to; forward behaves the same
                // way below.
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack();
                }
            }
        });
        //前进
        forwardButton = new ImageView(this);
        forwardButton.setImageResource(R.drawable.forward);
        LinearLayout.LayoutParams forwardButtonLp = new LinearLayout.LayoutParams(wideButtonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonBar.addView(forwardButton, forwardButtonLp);
        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null && mWebView.canGoForward()) {
                    mWebView.goForward();
                }
            }
        });

        //刷新
        reloadButton = new ImageView(this);
        reloadButton.setImageResource(R.drawable.reload);
        LinearLayout.LayoutParams reloadButtonLp = new LinearLayout.LayoutParams(wideButtonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        buttonBar.addView(reloadButton, reloadButtonLp);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mWebView != null) {
                    mWebView.reload();
                }
            }
        });

        //关闭按钮  右侧
        RelativeLayout.LayoutParams closeButtonLp = new RelativeLayout.LayoutParams(closeButtonWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        closeButton = new ImageView(this);
        closeButton.setImageResource(R.drawable.close);
        closeButtonLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        toolbarLayout.addView(closeButton, closeButtonLp);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearWebView();
                finishActivity();
            }
        });

        // Set only after the tree is complete, so the window shows the finished hierarchy.
        setContentView(rootView);

    }

    /**
     * JavaScript and DOM storage are enabled, and LOAD_NO_CACHE makes every load go to the network
     * instead of the HTTP cache.
     */
    private void initWebView() {
        Log.i("LogUtils", "WebViewActivity initWebView");
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.setWebChromeClient(new WebChromeClient(){
            // webView的console日志
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {

                // All three levels are logged at error priority and told apart only by tag. Other
                // levels are dropped, but returning true still marks every message as handled.
                if (cm.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
                    Log.e("JS-Error","" + cm.sourceId() + "(" + cm.lineNumber() + "):" + cm.message());
                } else if (cm.messageLevel() == ConsoleMessage.MessageLevel.WARNING) {
                    Log.e("JS-Warn","" + cm.sourceId() + "(" + cm.lineNumber() + "):" + cm.message());
                } else if (cm.messageLevel() == ConsoleMessage.MessageLevel.LOG) {
                    Log.e("JS-Log","" + cm.sourceId() + "(" + cm.lineNumber() + "):" + cm.message());
                }

                return true;
            }
        });
        // Lets page scripts open windows without a user gesture.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        mWebView.setWebViewClient(new WebViewClient() {
            //js通过 location.href 请求URI时触发
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true in both branches means this method decides every navigation:
                // payment schemes go to external apps, and everything else loads in this same
                // WebView rather than a browser.
                if (url.startsWith(WX_URL_HEADER) || url.startsWith(ALI_URL_HEADER)) {
                    openUri(mContext, url);
                } else {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap 	favicon) {
                // Cleared at each start so a failure from an earlier load does not keep the error
                // view up after a later successful load.
                isError = false;
                super.onPageStarted(view, url, favicon);
                if (mPb != null) {
                    mPb.setVisibility(View.VISIBLE);
                }


                // While a page loads, only the progress bar is visible.
                if(toolbarLayout != null){
                    toolbarLayout.setVisibility(View.GONE);
                }
                if(mWebView != null){
                    mWebView.setVisibility(View.GONE);
                }
                if(errorView != null){
                    errorView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mPb != null) {
                    mPb.setVisibility(View.GONE);
                }
                if(toolbarLayout != null){
                    toolbarLayout.setVisibility(View.VISIBLE);
                }
                // Depends on onReceivedError having set isError for this load before this callback
                // runs.
                if(isError){
                    if(mWebView != null){
                        mWebView.setVisibility(View.GONE);
                    }
                    if(errorView != null){
                        errorView.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(mWebView != null){
                        mWebView.setVisibility(View.VISIBLE);
                    }
                    if(errorView != null){
                        errorView.setVisibility(View.GONE);
                    }

                }
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // This overload fires for every resource, so only main-frame failures switch to
                // the error view; a failed image or script leaves the page visible.
                if (!request.isForMainFrame()) {
                    return;
                }
                isError = true;
                isExecuteNewOnReError = true;
                isSuccess = false;
                if (mPb != null) {
                    mPb.setVisibility(View.GONE);
                }

                if(toolbarLayout != null){
                    toolbarLayout.setVisibility(View.GONE);
                }
                if(mWebView != null){
                    mWebView.setVisibility(View.GONE);
                }
                if(errorView != null){
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                isError = true;
                isExecuteOldOnReError = true;
                isSuccess = false;
                if (mPb != null) {
                    mPb.setVisibility(View.GONE);
                }

                if(toolbarLayout != null){
                    toolbarLayout.setVisibility(View.GONE);
                }
                if(mWebView != null){
                    mWebView.setVisibility(View.GONE);
                }
                if(errorView != null){
                    errorView.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    private void processUrl() {
        Log.i("LogUtils", "WebViewActivity processUrl");
        // Runs last in init, so the WebView already has its settings and clients, and
        // onPageStarted sees the views that initView built.
        mWebUrl = getIntent().getStringExtra(KEY_WEB_URL);
        mWebView.loadUrl(mWebUrl);
    }

    private void showDialog() {
        // Builds and shows the retry dialog only when an earlier dialog exists and is not showing.
        // Its OK button reloads mWebUrl and shows the progress bar and WebView, and the dialog
        // cannot be dismissed by back or outside taps.
        if(mDialog != null && !mDialog.isShowing()){
            mDialog = new AlertDialog.Builder(mContext)
                    .setMessage("Failed to load, please reload!")
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            mWebView.loadUrl(mWebUrl);
                            mPb.setVisibility(View.VISIBLE);
                            mWebView.setVisibility(View.VISIBLE);
                        }
                    }).show();
            mDialog.setCancelable(false);
        }
    }

    @Override
    public void onResume() {
        Log.i("LogUtils", "WebViewActivity onResume");
        super.onResume();
        // Forwards the activity lifecycle to the WebView; the null check covers the time after
        // clearWebView.
        if (mWebView != null) {
            mWebView.onResume();
        }

    }

    @Override
    public void onPause() {
        Log.i("LogUtils", "WebViewActivity onPause");
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }

    }

    @Override
    public void onBackPressed() {
        // Back moves through web history first and closes the activity only when there is nothing
        // left to go back to.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Tears down the WebView before the activity is destroyed; this is a no-op if the close
        // button already did it.
        clearWebView();
        super.onDestroy();
    }

    /**
     * Stops loading, disables JavaScript, clears history and content, and detaches the WebView
     * from its parent before destroy. Setting the field to null makes repeated calls and the
     * null-checked handlers do nothing.
     */
    private void clearWebView() {
        if (mWebView != null) {
            Log.i("LogUtils","clear WebView");
            mWebView.stopLoading();

            mWebView.getSettings().setJavaScriptEnabled(false);
            mWebView.clearHistory();
            mWebView.clearView();
            ViewGroup viewGroup = (ViewGroup)mWebView.getParent();
            if(viewGroup != null){
                viewGroup.removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    /**
     * The bundle must hold a non-null URL, or startsWith throws. Ratio, orientation and type
     * travel to onCreate as extras through putExtras. Because no new-task flag is added, the
     * context should be an Activity.
     */
    public static void start(Context context, Bundle bundle) {
        Log.d("LogUtils","WebViewActivity start");
        String url = bundle.getString(KEY_WEB_URL);

        mWebViewType = bundle.getString(KEY_TYPE);

        if (url.startsWith(WX_URL_HEADER) || url.startsWith(ALI_URL_HEADER)) {
            openUri(context,url);
        } else {
            Intent intent = new Intent();
            // Targets this class inside this application's own package by explicit class name.
            intent.setClassName(BuildConfig.APPLICATION_ID,WebViewActivity.class.getName());

            intent.putExtras(bundle);

            context.startActivity(intent);
        }
    }

    /**
     * URI_INTENT_SCHEME parses both intent: URIs and plain scheme URIs. Adding BROWSABLE and
     * clearing any component parsed from the URI makes resolution go through intent filters. A
     * parse error or a missing handler app is swallowed, so nothing happens.
     */
    public static void openUri(Context context, String url) {
        Log.d("LogUtils","WebViewActivity--openUri");
        try {
            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            context.startActivity(intent);
        } catch (Exception e) {
            return;
        }
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Rounds to the nearest pixel for positive values: 30 dp at density 2.75 is 82.5 + 0.5, which
     * gives 83.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Inverse of dip2px with the same rounding: 83 px at density 2.75 is 30.18 + 0.5, which gives
     * 30.
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
