/*
 * Base fragment that gets its view model by reflection in onCreate and inflates the binding in
 * onCreateView. In onViewCreated it builds the dialog and title-bar helpers, runs the subclass
 * hooks, and observes the view model's page and dialog state against the view lifecycle. The
 * PageView callbacks do nothing here until a subclass overrides them.
 */
package com.Dornemex.Express.base.titlebar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

abstract class BaseVBFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(), PageView,
    ILoadingDialog {

    protected lateinit var vb: VB
    protected lateinit var vm: VM;
    /**
     * Stays null until onViewCreated, so dialog calls made earlier are skipped.
     */
    private var iLoadingDialog: ILoadingDialog? = null
    protected var iTitleBarView: TitleBarActions? = null

    /**
     * <p>创建视图模型，子类可重写该方法</p>
     */
    protected open fun createViewModel(): VM {
        // The type arguments are read from the runtime class's direct superclass, so the concrete
        // fragment must extend BaseVBFragment with concrete arguments itself; otherwise the
        // exception below is thrown.
        val genericSuperclass = javaClass.genericSuperclass
        return if (null != genericSuperclass && genericSuperclass is ParameterizedType) {
            // Index 1 is VM, the second type parameter; the provider scopes it to this fragment.
            val vmClass = genericSuperclass.actualTypeArguments[1]
            ViewModelProvider(this).get(vmClass as Class<VM>)
        } else {
            throw IllegalArgumentException("VM not matched")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any view exists, so vm is ready for the hooks.
        vm = createViewModel()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vb = createBinding(inflater, container)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Helpers exist before initView, so hooks can use dialogs and the title bar.
        iLoadingDialog = ILoadingDialogImpl(this@BaseVBFragment)
        iTitleBarView = FragmentTitleBar(this)
        initView()
        initData()
        initListeners()
        // Runs last, so any state already set is delivered after the views are initialised.
        observeViewModel()
    }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    abstract fun initListeners()

    private fun observeViewModel() {
        vm.pageState.observe(viewLifecycleOwner) {
            when (it) {
                LoadingState.LOADING -> {
                    showLoadingView()
                }
                LoadingState.FAIL -> {
                    //如果需要添加重试功能，可重写showErrorView方法来实现
                    showErrorView()
                }
                LoadingState.SUCCESS -> {
                    showContent()
                }
                else -> {
                    showContent()
                }
            }
        }
        vm.loadingDialogState.observe(viewLifecycleOwner) {
            when (it.status) {
                LoadingDialogState.showStatus -> showLoadingDialog(it.message, it.cancel, it.cancelListener)
                // Every status other than show closes the dialog.
                LoadingDialogState.dismissStatus -> dismissLoadingDialog()
                LoadingDialogState.hideStatus -> dismissLoadingDialog()
                else -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun showLoadingView(isShow: Boolean) {
    }

    override fun showEmpty() {
    }

    override fun showContent() {
    }

    override fun showErrorView(error: String) {
    }

    override fun showLoadingDialog(msg: String?, cancel: Boolean, cancelListener: (() -> Unit)?) {
        iLoadingDialog?.showLoadingDialog(msg, cancel, cancelListener)
    }

    override fun dismissLoadingDialog() {
        iLoadingDialog?.dismissLoadingDialog()
    }
}
