/*
 * Builds an activity's view model and view binding in a fixed order, then runs the subclass hooks
 * and ties the page UI to the model's state. The final onCreate gets the view model by reflection
 * and inflates the binding. It then creates the loading-dialog and title-bar helpers and calls
 * initView, initListener, the observers and initData in turn. Observers on pageState and
 * loadingDialogState route the model's state to the page callbacks and the dialog helper. The view
 * model type is read from the concrete class's direct generic superclass.
 */
package com.Dornemex.Express.base.titlebar

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

@Suppress("UNCHECKED_CAST")
abstract class BaseVBAppCompatActivity<VB : ViewBinding, VM : BaseViewModel> :
    AppCompatActivity(), PageView, ILoadingDialog {

    protected lateinit var vb: VB

    protected lateinit var vm: VM

    private var iLoadingDialog: ILoadingDialog? = null

    protected var iTitleBarView: TitleBarActions? = null

    /**
     * vm must exist before observeViewModel uses it, and vb before setContentView and initView
     * read it.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = createViewModel()
        vb = createViewBinding()
        setContentView(vb.root)
        initDialogs()
        initView()
        initListener()
        observeViewModel()
        initData()
    }

    abstract fun createViewBinding(): VB

    abstract fun initView()

    abstract fun initListener()

    abstract fun initData()

    override fun showLoadingView(isShow: Boolean) {

    }

    override fun showEmpty() {

    }

    override fun showContent() {

    }

    override fun showErrorView(error: String) {

    }

    private fun initDialogs() {
        iLoadingDialog = ILoadingDialogImpl(this)
        iTitleBarView = ActivityTitleBar(this)
    }

    private fun observeViewModel() {
        // LOADING, SUCCESS and FAIL map to their page callbacks, and any other value falls back to
        // showContent.
        vm.pageState.observe(this) {
            when (it) {
                LoadingState.LOADING -> showLoadingView()
                LoadingState.SUCCESS -> showContent()
                LoadingState.FAIL -> showErrorView()
                else -> showContent()
            }
        }
        vm.loadingDialogState.observe(this) {
            // Only the showDialog status opens the dialog, and every other status dismisses it.
            when (it.status) {
                LoadingDialogState.showDialog() -> {
                    // 展示加载（dialog）
                    showLoadingDialog(it.message, it.cancel, it.cancelListener)
                }

                LoadingDialogState.dismissDialog() -> {
                    // 关闭加载（dialog）
                    dismissLoadingDialog()
                }

                LoadingDialogState.hideDialog() -> {
                    dismissLoadingDialog()
                }

                else -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun showLoadingDialog(
        msg: String?,
        cancel: Boolean,
        cancelListener: (() -> Unit)?
    ) {
        // iLoadingDialog stays null until initDialogs runs in onCreate, so a call before that does
        // nothing.
        iLoadingDialog?.showLoadingDialog(msg, cancel, cancelListener)
    }

    override fun dismissLoadingDialog() {
        iLoadingDialog?.dismissLoadingDialog()
    }

    // The view model class is taken from the second type argument of the subclass's generic superclass
    open fun createViewModel(): VM {
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Index 1 picks the VM argument because VB comes first. For a class extending
            // BaseVBAppCompatActivity<MainBinding, MainViewModel>, tClass is MainViewModel.
            val tClass = type.actualTypeArguments[1]
            return ViewModelProvider(this).get(tClass as Class<VM>)
        }
        throw IllegalArgumentException("VM not matched")
    }
}
