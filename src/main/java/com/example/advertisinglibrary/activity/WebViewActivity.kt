/*
 * Shows one web page in a WebView, using the title and httpUrl extras that launch puts on the
 * intent, with JavaScript on and this activity exposed to page scripts as "android". WebClient
 * records each page it starts in pageUrl and keeps every link inside the same WebView. The two
 * bridge methods compare that page with httpUrl through pageIsFromStartSite and return the stored
 * user's data only on a match. Back, whether from the title bar, the back key or onBackPressed,
 * walks the WebView history first and leaves the activity only when no history is left.
 */
package com.example.advertisinglibrary.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.ConsoleMessage
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.example.advertisinglibrary.R
import com.example.advertisinglibrary.databinding.ActivityWebViewBinding
import com.example.advertisinglibrary.mvvm.BaseMVVMActivity
import com.example.advertisinglibrary.mvvm.HttpViewModel
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil

class WebViewActivity: BaseMVVMActivity<ActivityWebViewBinding, HttpViewModel>() {
    private var webTitle = ""
    /**
     * This is the start address from the intent, and it is also the reference site that
     * pageIsFromStartSite compares against.
     */
    private var httpUrl = ""

    /** The page shown, as the web client last saw it start; the bridge answers only its own site. */
    @Volatile
    private var pageUrl = ""

    /**
     * Matches only when scheme, host and port are all equal. Uri.getPort gives -1 when no port is
     * written, so a page with an explicit :443 fails against a start URL without one. Before any
     * page starts, the empty pageUrl has no scheme and fails. This runs on the bridge thread,
     * which is why pageUrl is volatile.
     */
    private fun pageIsFromStartSite(): Boolean {
        val page = Uri.parse(pageUrl)
        val start = Uri.parse(httpUrl)
        return page.scheme == start.scheme && page.host == start.host && page.port == start.port
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun initView(savedInstanceState: Bundle?) {
        webTitle = intent.getStringExtra("title") ?: ""
        httpUrl = intent.getStringExtra("httpUrl") ?: ""

        // A missing extra, or a null httpUrl passed to launch, shows a toast and closes the
        // screen. With nothing loaded, canGoBack is false, so onBackPressed reaches the default
        // finish, and return skips webInit.
        if (httpUrl.isEmpty()) {
            ToastUtil.show("网址为空")
            onBackPressed()
            return
        }

        mVDB.topTitle.txtTopTitle.setText(webTitle)
        mVDB.topTitle.imageReturn.setOnClickListener {
            if (mVDB.webView.canGoBack()) {
                mVDB.webView.goBack()
            } else {
                onBackPressed()
            }
        }

        LogUtil.log("网络地址： httpUlr ==================== = ${httpUrl}")
        webInit()
    }

    /**
     * Page scripts call this as android.getMyUserToken() on a WebView background thread, not on
     * the main thread.
     */
    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun getMyUserToken(): String {
        LogUtil.logWithTag("JS修改方法名", "getMyUserToken")
        // Pages outside the start site get an empty string. If user data is stored but user or
        // phone is null, Kotlin's nullable toString gives the page the text "null".
        if (!pageIsFromStartSite()) return ""
        val userData = AdPreferences.getInstance().userData ?: return ""
        return userData.user?.phone.toString()
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface")
    fun getPassword(): String {
        LogUtil.logWithTag("JS修改方法名", "getPassword")
        if (!pageIsFromStartSite()) return ""
        val userData = AdPreferences.getInstance().userData ?: return ""
        // Uses the same site check and null handling as getMyUserToken, but returns the user's dip
        // field.
        return userData.user?.dip.toString()
    }

    private fun webInit() {
        mVDB.webView.settings.blockNetworkImage = false
        mVDB.webView.settings.javaScriptEnabled = true
        mVDB.webView.settings.domStorageEnabled = true      //设置适应Html5的一些方法
        mVDB.webView.settings.databaseEnabled = true
        mVDB.webView.settings.useWideViewPort = true        //将图片调整到适合webView的大小
        mVDB.webView.settings.loadWithOverviewMode = true   // 缩放至屏幕的大小
        // Every load goes to the network, and cached copies are not used.
        mVDB.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //设置混合的内容模式: a secure page loads no insecure script that could reach the bridge
            mVDB.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }
        mVDB.webView.settings.savePassword = false
        mVDB.webView.settings.allowFileAccess = false

        // The bridge is registered before the first loadUrl so that the first page already sees
        // the "android" object.
        mVDB.webView.addJavascriptInterface(this@WebViewActivity, "android")
        LogUtil.log("网络地址： httpUlr = ${httpUrl}")
        mVDB.webView.loadUrl(httpUrl)

        mVDB.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
                super.onReceivedTitle(view, title)
            }

            // Returning true marks each console message as handled after it is logged.
            override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
                LogUtil.logWithTag(javaClass.simpleName, consoleMessage?.message().toString())
                return true
            }

            // Shows the alert text as a toast and confirms at once so the page script continues.
            // Returning true suppresses the default dialog.
            override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
                Toast.makeText(this@WebViewActivity, message, Toast.LENGTH_SHORT).show()
                result?.confirm()
                return true
            }
        }

        mVDB.webView.webViewClient = WebClient()
        mVDB.webView.requestFocus()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().setAcceptCookie(true)
            CookieManager.getInstance().setAcceptThirdPartyCookies(mVDB.webView, true)
        }
    }

    inner class WebClient : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Each page start, including links reloaded by shouldOverrideUrlLoading, updates the
            // address that the bridge checks.
            pageUrl = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            LogUtil.logWithTag("JS修改方法名", "onPageFinished 标题 == " + view.getTitle())
        }

        override fun onReceivedSslError(view: WebView?, sslErrorHandler: SslErrorHandler?, sslError: SslError?) {
            LogUtil.log("onReceivedSslError sslErrorHandler = [" + sslErrorHandler + "], sslError = [" + sslError + "]")
            // The default implementation cancels the load on certificate errors
            super.onReceivedSslError(view, sslErrorHandler, sslError)
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Every link is reloaded in this same WebView. Returning true stops the default
            // handling, so no other app is asked to open the link.
            view?.loadUrl(request?.url.toString())
            LogUtil.log("shouldOverrideUrlLoading  request == " + request?.url)
            return true
        }
    }


    override fun onBackPressed() {
        if (mVDB.webView.canGoBack()) {
            mVDB.webView.goBack() // 返回前一个页面
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Check if the key event was the Back button and if there's history
        if (keyCode == KeyEvent.KEYCODE_BACK && mVDB.webView.canGoBack()) {
            mVDB.webView.goBack()
            return true
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return super.onKeyDown(keyCode, event)
    }

    companion object {

        /**
         * httpUrl may be null, and initView then treats it as empty and closes at once.
         */
        fun launch(activity: Activity, title: String, httpUrl: String?) {
            val intent = Intent(activity, WebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("httpUrl", httpUrl)
            activity.startActivity(intent)
        }
    }
}
