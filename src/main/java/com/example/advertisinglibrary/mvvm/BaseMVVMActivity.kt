/*
 * Base activity that wraps the subclass's layout inside a shared root view, inflates it through
 * data binding when useBinding is set, and gets the ViewModel class named by the subclass's second
 * type argument. onCreate sets the root, fills its body, creates mVM, then runs initView,
 * bindEvent and initData in that order, so all three can use mVM. It also pins the font scale at
 * 1.0, stores the screen size once in AdPreferences, and reports page start and stop to
 * BurialPointTracker. It holds loading, customer-service, result and update dialogs that
 * subclasses and fragments reuse.
 */
package com.example.advertisinglibrary.mvvm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView

import androidx.annotation.CallSuper
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.advertisinglibrary.bean.InvitesBean
import com.example.advertisinglibrary.burialpoint.BurialPointTracker
import com.example.advertisinglibrary.databinding.ViewRootBinding
import com.example.advertisinglibrary.dialog.KFDialog
import com.example.advertisinglibrary.dialog.LoadingDialog
import com.example.advertisinglibrary.dialog.OpenResultDialog
import com.example.advertisinglibrary.dialog.VersionUpdateDialog
import com.example.advertisinglibrary.util.ActivityHelper
import com.example.advertisinglibrary.util.AdPreferences
import com.example.advertisinglibrary.util.GalleryUtil
import com.example.advertisinglibrary.util.LogUtil
import com.example.advertisinglibrary.util.ToastUtil

import java.lang.reflect.ParameterizedType

/**
 * Activity基类
 */
abstract class BaseMVVMActivity<out VDB : ViewDataBinding, out VM : ViewModel>(private val useBinding: Boolean = true) :
    AppCompatActivity() {
    /**
     * Created on first access in onCreate; its layoutBody is the container that the overridden
     * setContentView fills, so it must exist before any content is set.
     */
    val rootBinding by lazy { ViewRootBinding.inflate(LayoutInflater.from(this)) }

    /**
     * Replaced by a new instance on each showKfDialog call, after the previous one is dismissed if
     * it is showing.
     */
    var kfDialog: KFDialog? = null//客服弹窗
    var openResultDialog: OpenResultDialog? = null//结果弹窗
    /**
     * Built on the first showVersionUpdateDialog call and reused afterwards.
     */
    var versionUpdateDialog: VersionUpdateDialog? = null //版本更新弹窗

    /**
     *@description 根布局Id
     */
    abstract fun getLayoutId(): Int?

    lateinit var mVDB: @UnsafeVariance VDB
    /**
     * Set in onCreate by providerViewModel before initView runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVM: @UnsafeVariance VM
    /**
     * Created lazily by showDialog and reused for every later show and dismiss.
     */
    private var mLoadingDialog: LoadingDialog? = null

    /**
     *@description view初始化
     */
    abstract fun initView(savedInstanceState: Bundle?)
    /**
     * Hook run in onCreate after initView and before initData; empty by default.
     */
    open fun bindEvent() {
    }
    open fun initData(savedInstanceState: Bundle?) {
    }

    /**
     * Factory used by providerViewModel; the default only builds ViewModels that take no argument
     * or just an Application, so override it when other constructor arguments are needed.
     */
    open fun provideViewModelFactory(): ViewModelProvider.Factory {
        return ViewModelProvider.AndroidViewModelFactory(application)
    }

    /**
     * 解决app内字体不随系统字体大小变化而变化
     */
    override fun getResources(): Resources {
        val res = super.getResources()
        res?.let {
            val config: Configuration = res.configuration
            // Any non-default scale is reset, e.g. a system setting of 1.3 becomes 1.0, so sp text
            // sizes stay the same whatever the user picks; the config is written back so later
            // lookups see it.
            if (config != null && config.fontScale != 1.0f) {//非默认值
                config.fontScale = 1.0f
                res.updateConfiguration(config, res.displayMetrics)
            }
        }

        return res
    }
    /**
     * 初始化数据绑定
     */
    private fun providerViewDataBinding(): @UnsafeVariance VDB {
        // Inflated with no parent, so the root has no layout params yet; setContentView adds them
        // as MATCH_PARENT. getLayoutId must not return null here, or the !! throws.
        return (DataBindingUtil.inflate(
            LayoutInflater.from(this),
            this.getLayoutId()!!,
            null,
            false
        ) as VDB)
    }
    /**
     *@description 初始化viewModel
     */
    private fun providerViewModel():@UnsafeVariance VM{
        // Walks up from the runtime class until a superclass declared with type arguments is
        // found, so non-generic classes in between are allowed; e.g. for class Main :
        // BaseMVVMActivity<ActivityMainBinding, MainVM>(), index 1 is MainVM.
        var tempClass:Class<*> = javaClass
        while (tempClass.genericSuperclass !is ParameterizedType && tempClass.superclass is Class<*>){
            tempClass = tempClass.superclass as Class<*>
        }
        val superclass   = tempClass.genericSuperclass as ParameterizedType
        val actualTypeArguments = superclass.actualTypeArguments
        // ViewModelProvider keeps the same instance across configuration changes, using the
        // factory only the first time.
        return ViewModelProvider(this,provideViewModelFactory())[(actualTypeArguments[1] as Class<VM>)]
    }
    /**
     * @description 关闭结果弹窗
     */
    fun closeResultDialog(){
        openResultDialog?.dismiss()
    }
    /**
     * @description 关闭加载弹窗
     */
    fun dismissDialog() {
        // Does nothing when the dialog was never created or is already hidden.
        mLoadingDialog?.let {
            if (it.isShowing) {
                it.dismissLoading()
            }
        }
    }
    fun gotoCustomerService() {
        LogUtil.log("客服点击事件")
        val serviceUrl = AdPreferences.getInstance().settingEntity.service_url
        // A null or empty URL from the settings shows a toast and returns before any intent is
        // built.
        if (serviceUrl == null || serviceUrl.isEmpty()) {
            ToastUtil.show("数据获取失败，请稍后再试")
            return
        }

        try {
            val uri = Uri.parse(serviceUrl)
            //使用Intent跳转
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = uri
            // When no installed app handles the URL, the intent is pointed at the stock browser
            // activity by name; if that is absent too, startActivity throws and the catch below
            // logs it.
            if (intent.resolveActivity(this.packageManager) != null) {
                intent.resolveActivity(packageManager)
            } else {
                intent.setClassName(
                    "com.android.browser",
                    "com.android.browser.BrowserActivity"
                )
            }
            startActivity(intent)

        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.log("跳转异常：$e")
        }
    }

    @SuppressLint("InlinedApi")
    fun hideNavigationBar() {
        // Assigning systemUiVisibility replaces all earlier flags, including those hideStatusBar
        // set; the sticky flag lets the bar reappear briefly on a swipe and hide again.
        if (Build.VERSION.SDK_INT >= 19) {
            val decorView = window.decorView
            val uiOptions = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
            decorView.systemUiVisibility = uiOptions
        }
    }

    /**
     * 隐藏状态栏拓展页面
     */
    fun hideStatusBar() {
        // 5.0及以上版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and up the content is laid out behind a transparent status bar and dark
            // status-bar icons are requested.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
            // 4.4及以上，5.0以下版本
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // API 19 and 20 have no statusBarColor, so a translucent bar is the only option there.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // Reading resources calls the override above, which resets the new font scale to 1.0
        // before the superclass handles the change.
        if (newConfig.fontScale != 1.0f) {
            this.resources
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * @description 页面onCreat方法
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        // Calls AppCompatActivity's setContentView directly, skipping the override below, so
        // rootBinding's root becomes the window content; the override then puts each page into its
        // layoutBody.
        super.setContentView(rootBinding.root)
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        // With binding, the layout is tied to this activity's lifecycle so LiveData in it updates;
        // without it, the layout is inflated against layoutBody for its layout params, and a null
        // layout id leaves the body empty.
        if (useBinding){
            mVDB = providerViewDataBinding()
            mVDB.lifecycleOwner = this
            setContentView(mVDB.root)
        }else{
            getLayoutId()?.let {
                setContentView(LayoutInflater.from(this).inflate(it, rootBinding.layoutBody, false))
            }
        }
        // mVM is created after the content and before initView, bindEvent and initData, so those
        // three can use it. When useBinding is false, mVDB is never set, and reading it throws.
        mVM = providerViewModel()

        //隐藏拓展页面
        hideStatusBar()
        //初始化view
        initView(savedInstanceState)
        //点击事件
        bindEvent()
        //初始化数据
        initData(savedInstanceState)

        ActivityHelper.attach(this)


        // Measured only while the stored width is 0, so the first launch fixes the values for
        // later ones; e.g. a 1080 x 2340 display stores 1040 as width and 2340 as height.
        var screenWidth: Int = AdPreferences.getInstance().getInt("app_screenWidth", 0)
        if(screenWidth == 0){ //初始屏幕宽度为0时，执行屏幕宽度赋值
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            screenWidth = size.x - 40
            LogUtil.log("屏幕的宽度：$screenWidth")
            AdPreferences.getInstance().putInt("app_screenWidth",screenWidth)
            AdPreferences.getInstance().putInt("app_screenHeight",size.y)


        }

    }

    override fun onStart() {
        super.onStart()
        // Paired with onPageStop in onStop, so each visible period of the page is reported.
        BurialPointTracker.onPageStart(this)
    }
    /**
     * Subclasses overriding onStop must call super, or the tracker never records the page stop.
     */
    @CallSuper
    override fun onStop() {
        super.onStop()
        BurialPointTracker.onPageStop()
    }

    /**
     * A null view is ignored. removeAllViews keeps exactly one page inside layoutBody, so a second
     * call replaces the old page instead of stacking it.
     */
    override fun setContentView(view: View?) {
//先从原父布局中移除，否则 addView 会抛出异常
        if (view != null) {
            val parent = view.parent
            (parent as? ViewGroup)?.removeView(view)

            rootBinding.layoutBody.removeAllViews()
            rootBinding.layoutBody.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

    }

    /**
     * 给状态栏设置颜色
     *
     * @param color colorString
     */
    fun setStatusBarColor(color: String) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Color.parseColor throws IllegalArgumentException for text it cannot read; it accepts
        // forms such as #FF0000 or red.
        window.statusBarColor = Color.parseColor(color)
    }


    /**
     * @description 显示加载弹窗
     */
    fun showDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog(this, "正在加载中...")
        }
        // If the dialog is already showing it is dismissed and shown again, so repeated calls
        // never stack loading dialogs.
        mLoadingDialog?.let {
            if (it.isShowing) {
                it.dismissLoading()
            }
            it.showLoading()
        }
    }

    /**
     * @description 显示客服弹窗
     */
    fun showKfDialog(){

        val serviceUrl = AdPreferences.getInstance().settingEntity.service_url
        if (serviceUrl == null || serviceUrl.isEmpty()) {
            ToastUtil.show("数据获取失败，请稍后再试")
            return
        }

        if (kfDialog?.isShowing == true){
            kfDialog?.dismiss()
        }
        //界面布局
        val kfDialog = KFDialog(this, serviceUrl, object : KFDialog.KFDialogCallback {
            //保存图片的点击事件
            override fun onSave(bitmap: Bitmap?) {
                // A null bitmap means there is nothing to save, so failure is reported at once.
                if (bitmap == null) {
                    ToastUtil.show("保存失败")
                } else {
                    val savePath = "dhfj"
                    GalleryUtil.saveImageWithCallback(this@BaseMVVMActivity, bitmap, savePath){ isSuccess, _ ->
                        if (isSuccess) {
                            // The bitmap is recycled only after a successful save; on failure it
                            // stays usable for another attempt.
                            bitmap.recycle()

                            ToastUtil.show("已成功保存到相册")
                        } else {
                            ToastUtil.show("保存失败，请重试")
                        }
                    }
                }
            }
        })
        this.kfDialog = kfDialog
        kfDialog.show()
    }
    /**
     * @description 显示结果弹窗
     */
    fun showResultDialog(money: String){
        // One result dialog is reused; each call just shows the new amount.
        if (openResultDialog == null){
            openResultDialog = OpenResultDialog(this)
        }
        openResultDialog?.showMoney(money)
    }

    /**
     * @description 显示更新弹窗
     */
    fun showVersionUpdateDialog(activity: Activity, appVersion: String, inviteBean: InvitesBean) {
        LogUtil.log("启动页 打开更新弹窗")
        // The dialog keeps the activity, version and bean from the first call; later calls reuse
        // it and ignore new arguments.
        if (versionUpdateDialog == null){
            versionUpdateDialog = VersionUpdateDialog(activity, appVersion, inviteBean)
        }
        // Dismissing before show restarts a dialog already on screen instead of stacking it.
        if (versionUpdateDialog!!.isShowing){
            versionUpdateDialog?.dismiss()
        }
        versionUpdateDialog?.show()
    }

    /**
     * Opens the given activity with an explicit intent that carries no extras.
     */
    fun startActivity(mClass: Class<out Activity>) {
        val intent = Intent(this, mClass)
        startActivity(intent)
    }
}
