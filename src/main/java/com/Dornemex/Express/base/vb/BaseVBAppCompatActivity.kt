/*
 * Base activity that runs a fixed onCreate sequence to build a ViewModel, a ViewBinding and an
 * optional title bar. It then routes the ViewModel's page-state and loading-dialog LiveData into
 * view callbacks. Subclasses supply the binding and the init hooks, and the ViewModel class is
 * found by reflection. A wanted title bar is stacked above the binding root in a vertical
 * LinearLayout, with this activity as its listener. Loading-dialog calls go to a helper created
 * inside onCreate.
 */
package com.Dornemex.Express.base.vb

import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.Dornemex.Express.base.TitleBar
import org.greenrobot.eventbus.EventBus
import java.lang.reflect.ParameterizedType

abstract class BaseVBAppCompatActivity<VB : ViewBinding, VM : BaseViewModel> :
    AppCompatActivity(), BaseView, ILoadingDialog,
    TitleBar.OnTitleBarListener {

    /**
     * Assigned first in onCreate, so reading it before that throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var vm: VM
    private var iLoadingDialog: ILoadingDialog? = null
    protected var iTitleBarView: TitleBarView? = null

    /**
     * Stays null when hasTitleBar returns false.
     */
    protected var headerView: TitleBar? = null
    protected lateinit var vb: VB

    open fun hasTitleBar(): Boolean = true

    /**
     * 返回true，在获取视图和ViewModel初始化后会自动注册EventBus
     */
    protected open fun useEventBus(): Boolean = false

    open fun getTitleText(): String? = ""

    open fun getImageRight(): Int = 0

    open fun getTextRight(): String? = null

    open fun getSecondImageRight(): Int = 0

    private fun initHelpers() {
        iLoadingDialog = ILoadingDialogImpl(this)
        iTitleBarView = TitleBarViewImpl(this)
    }

    /**
     * Reads type argument index 1 of the direct generic superclass. For example, MainActivity :
     * BaseVBAppCompatActivity<ActivityMainBinding, MainViewModel> yields MainViewModel. A subclass
     * of MainActivity has a non-parameterized superclass, so it reaches the throw unless it
     * overrides this.
     */
    protected open fun createViewModel(): VM {
        (javaClass.genericSuperclass as? ParameterizedType)?.let { type ->
            return ViewModelProvider(this@BaseVBAppCompatActivity)[(type.actualTypeArguments[1]) as Class<VM>]
        }
        throw IllegalArgumentException("VM not matched")
    }

    abstract fun createBinding(): VB

    abstract fun initData()

    abstract fun initView()

    abstract fun initListener()

    private fun observeViewModel() {
        vm.pageState.observe(this) {
            when (it) {
                PageState.LOADING -> {
                    onLoadingChanged()
                }

                PageState.SUCCESS -> {
                    onLoadingComplete()
                }

                PageState.FAIL -> {
                    onError()
                }

                else -> {
                    onLoadingComplete()
                }
            }
        }

        // Every state other than showType closes the dialog, including cancelType and unknown
        // values.
        vm.loadingDialogState.observe(this) {
            if (it.state == LoadingDialogState.stateTypes.showType) {
                showLoadingDialog(it.message, it.isShow, it.cancelListener)
            } else if (it.state == LoadingDialogState.stateTypes.dismissType) {
                dismissLoadingDialog()
            } else if (it.state == LoadingDialogState.stateTypes.cancelType) {
                dismissLoadingDialog()
            } else {
                dismissLoadingDialog()
            }
        }
    }

    /**
     * Final, so subclasses cannot reorder these steps. initView runs before initData, and the
     * ViewModel observers attach only after initData returns.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 1.获取ViewModel
        vm = createViewModel()

        // 2. 获取视图，子类实现返回ViewBinding
        vb = createBinding()

        // 3. 塞视图
        if (hasTitleBar()) {
            val view = LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
            }
            headerView = TitleBar(this)
            view.addView(headerView)
            view.addView(vb.root)
            setContentView(view)
            headerView!!.setTitleText(getTitleText()).setTextRight(getTextRight())
                .setImageRight(getImageRight())
                .setSecondImageRight(getSecondImageRight()).setTitleBarListener(this)
        } else {
            setContentView(vb.root)
        }
        // 4.按照需求注册EventBus
        if (useEventBus()) EventBus.getDefault().register(this)

        // 5.初始化各个模块
        initHelpers()
        initView()
        // 6.初始化数据
        initData()
        // 7.监听ViewModel中的事件
        observeViewModel()
        // 8.事件监听
        initListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // useEventBus must return the same value here as during onCreate, or register and
        // unregister no longer pair up.
        if (useEventBus()) EventBus.getDefault().unregister(this)
    }

    /**
     * A title bar back click simply finishes the activity.
     */
    override fun onBackClick() {
        finish()
    }

    override fun showLoadingDialog(msg: String?, cancel: Boolean, cancelListener: (() -> Unit)?) {
        iLoadingDialog?.showLoadingDialog(msg, cancel, cancelListener)
    }

    override fun dismissLoadingDialog() {
        iLoadingDialog?.dismissLoadingDialog()

    }

    /**
     * These callbacks are empty by default, and subclasses override the ones they need.
     */
    override fun onLoadingChanged(isShow: Boolean) {

    }

    override fun onEmpty() {
        
    }

    override fun onNetworkError() {

    }

    override fun onError(error: String) {

    }

    override fun onRetry() {

    }

    override fun onLoadingComplete() {

    }

}
