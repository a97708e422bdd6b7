/*
 * Drives a fragment's setup from a ViewBinding and a ViewModel that is resolved from the
 * subclass's type arguments. onCreate creates the ViewModel and onCreateView inflates the layout
 * through createBinding. onViewCreated then builds the loading dialog and title bar helpers, runs
 * the three init hooks in order, and starts observing the ViewModel. Page states are routed to the
 * BaseView callbacks, and dialog states go to the ILoadingDialog methods, which forward to the
 * helper.
 */
package com.Dornemex.Express.base.vb

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * ViewBinding 版本的 Fragment 基类，搭配 [BaseViewModel] 使用。
 *
 * @param VB 继承自 [ViewBinding] 的视图绑定类
 * @param VM 继承自 [BaseViewModel] 的 ViewModel 类
 *
 * 使用方式:
 * 1. 覆盖 [createBinding] 提供 ViewBinding 创建逻辑
 * 2. 覆盖 [initViews]、[initData]、[initListeners] 完成业务初始化
 */
abstract class BaseVBFragment<VB : ViewBinding, VM : BaseViewModel> : Fragment(),
    BaseView, ILoadingDialog {

    /** ViewBinding 实例 */
    protected lateinit var binding: VB

    /** ViewModel 实例 */
    protected lateinit var viewModel: VM

    /** 加载对话框接口，通过 [ILoadingDialogImpl] 代理 */
    private var loadingDialog: ILoadingDialog? = null

    /** 标题栏视图 */
    protected var titleBarView: TitleBarView? = null

    /**
     * 创建 ViewBinding 实例，由子类覆盖实现。
     *
     * @param inflater 布局填充器
     * @param container 父容器
     * @return VB 绑定类实例
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    /**
     * 初始化视图，由子类覆盖实现。
     */
    abstract fun initViews()

    /**
     * 初始化数据，由子类覆盖实现。
     */
    abstract fun initData()

    /**
     * 初始化监听器，由子类覆盖实现。
     */
    abstract fun initListeners()

    /**
     * 通过反射创建 ViewModel 实例。反射获取泛型 VM 的类型。
     *
     * @return VM 实例
     * @throws IllegalArgumentException 当泛型参数非 ParameterizedType 时抛出
     */
    protected open fun createViewModel(): VM {
        // Reads the type arguments of the direct superclass, so this only works when the concrete
        // fragment extends BaseVBFragment itself with concrete arguments; a deeper subclass sees
        // its parent's declaration instead.
        val type = javaClass.genericSuperclass
        if (type is ParameterizedType) {
            // Index 1 is VM, the second type argument: for BaseVBFragment<HomeBinding,
            // HomeViewModel> this yields HomeViewModel.
            val vmClass = type.actualTypeArguments[1]
            // The provider is scoped to this fragment, so the same instance comes back after a
            // configuration change.
            return ViewModelProvider(this).get(vmClass as Class<VM>)
        } else {
            throw IllegalArgumentException("VM not matched")
        }
    }

    /**
     * 观察 ViewModel 的状态变化。
     *
     * 观察：
     * - [pageState]：根据页面状态触发加载中、完成或失败回调
     * - [loadingDialogState]：根据加载对话框状态显示/关闭对话框
     */
    private fun observeStates() {
        // 状态监控 updatePageState
        viewModel.pageState.observe(viewLifecycleOwner) { state ->
            when (state) {
                PageState.LOADING -> onLoadingVisibilityChanged()
                PageState.SUCCESS -> onPageReady()
                PageState.FAIL -> {
                    onError()
                }
                else -> {
                    onPageReady()
                }
            }
        }
        // 显示加载框监控
        viewModel.loadingDialogState.observe(viewLifecycleOwner) { loadingDialogState ->
            when (loadingDialogState.type) {
                // Only SHOW opens the dialog; DISMISS, ERROR and any other type all close it.
                LoadingDialogState.types.SHOW -> {
                    showLoadingDialog(
                        loadingDialogState.message,
                        loadingDialogState.cancel,
                        loadingDialogState.cancelListener
                    )
                }
                LoadingDialogState.types.DISMISS -> {
                    dismissLoadingDialog()
                }
                LoadingDialogState.types.ERROR -> {
                    dismissLoadingDialog()
                }
                else -> {
                    dismissLoadingDialog()
                }
            }
        }
    }

    override fun onPageReady() {
        return
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created before onCreateView so that createBinding and the init hooks can already use
        // viewModel.
        viewModel = createViewModel()
    }


    /**
     * Final, so every subclass goes through createBinding and binding is set before onViewCreated
     * runs.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Until this runs, loadingDialog is null and show or dismiss calls are silently skipped.
        loadingDialog = ILoadingDialogImpl(this)
        titleBarView = TitleBarViewImpl(this)

        initViews()
        initData()
        initListeners()

        // Observed last and tied to viewLifecycleOwner, so a value set during initData is still
        // delivered once the view is active, and the observers are dropped when the view is
        // destroyed.
        observeStates()
    }

    override fun onLoadingVisibilityChanged(isShow: Boolean) {
    }

    override fun dismissLoadingDialog() {
        loadingDialog?.dismissLoadingDialog()
    }

    override fun showLoadingDialog(
        msg: String?, cancel: Boolean, cancelListener: (() -> Unit?)?
    ) {
        loadingDialog?.showLoadingDialog(msg, cancel, cancelListener)
    }

    /**
     * Empty by default, so errors are ignored unless a subclass overrides this.
     */
    override fun onError(error: String) {

    }

    override fun onDataLoaded() {

    }
}
