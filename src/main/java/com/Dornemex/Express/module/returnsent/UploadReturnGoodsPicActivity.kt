package com.Dornemex.Express.module.returnsent

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity

import com.Dornemex.Express.databinding.ActivityUploadReturnPicLayoutBinding
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.module.address.add.PhoneNumberFormatWatcher
import com.Dornemex.Express.module.address.addresslist.addressassociate.AddressCheckHelper
import com.Dornemex.Express.module.dialog.ConfirmDialog
import com.Dornemex.Express.module.permission.takephoto.TakePhoto
import com.Dornemex.Express.pojo.backgoods.ClipImageParamsData
import com.Dornemex.Express.pojo.backgoods.RecognitionResultData
import com.eltara.common.database.table.AddressBook
import com.eltara.utils.files.FileDirectory
import com.eltara.utils.files.FileUtils
import com.eltara.widgets.toast.ToastUtil

/**
 * 退货寄件：上传退货截图，识别出收件地址，确认后交回寄件页（或转到下单页）
 */
class UploadReturnGoodsPicActivity : AppCompatActivity() {

    object Navigator {
        const val EXTRA_CLIP = "CLIP"
        const val EXTRA_ADDRESS_BOOK = "address_book"
        const val EXTRA_DISPATCH = "dispatch"
        const val EXTRA_PHOTO_PATH = "photo_path"

        /**
         * A picture already known (e.g. from the clipboard), with the address read from it if any.
         * dispatch true hands the confirmed address to the dispatch page instead of the caller.
         */
        @JvmStatic
        fun createIntent(context: Context, clip: ClipImageParamsData?, book: AddressBook?, dispatch: Boolean?): Intent {
            return Intent(context, UploadReturnGoodsPicActivity::class.java)
                .putExtra(EXTRA_CLIP, clip)
                .putExtra(EXTRA_ADDRESS_BOOK, book)
                .putExtra(EXTRA_DISPATCH, dispatch == true)
        }

        /**
         * A picture just taken or picked; it is uploaded for recognition when the page opens.
         */
        @JvmStatic
        fun createIntentForPath(context: Context, localPhotoPath: String?): Intent {
            return Intent(context, UploadReturnGoodsPicActivity::class.java)
                .putExtra(EXTRA_PHOTO_PATH, localPhotoPath)
        }
    }

    lateinit var mBinding: ActivityUploadReturnPicLayoutBinding
    val viewModel: UploadReturnGoodsPicViewModel by viewModels()
    val addressCheckHelper = AddressCheckHelper()
    private val returnSentHelper = ReturnSentHelper()
    lateinit var phoneTextWatcher: PhoneNumberFormatWatcher
    val pageState = PageState()
    private var dispatch = false
    private var takePhoto: TakePhoto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityUploadReturnPicLayoutBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        addressCheckHelper.attach(this)
        returnSentHelper.attachActivity(this)

        phoneTextWatcher = PhoneNumberFormatWatcher(mBinding.etAddPhone)
        mBinding.etAddPhone.tag = "mobile"
        mBinding.etAddPhone.addTextChangedListener(phoneTextWatcher)

        mBinding.ibTitleBack.setOnClickListener { finish() }
        mBinding.tvContactChange.setOnClickListener { switchPhoneType() }
        mBinding.btReUpload.setOnClickListener { pickPhoto() }
        mBinding.btCommit.setOnClickListener { commit() }

        dispatch = intent.getBooleanExtra(Navigator.EXTRA_DISPATCH, false)
        val path = intent.getStringExtra(Navigator.EXTRA_PHOTO_PATH)
        if (savedInstanceState != null) {
            // Recreated: the view model still holds the picture and the address.
            showPicture()
            showAddress(viewModel.getAddressBook())
        } else if (!TextUtils.isEmpty(path)) {
            onPhotoPicked(path!!)
        } else {
            viewModel.setClip(intent.getSerializableExtra(Navigator.EXTRA_CLIP) as? ClipImageParamsData)
            showPicture()
            showAddress(intent.getSerializableExtra(Navigator.EXTRA_ADDRESS_BOOK) as? AddressBook)
        }
    }

    private fun showPicture() {
        val url = viewModel.getClip()?.imageUrl
        if (!TextUtils.isEmpty(url)) {
            ImageLoader2.loadBitmap(this, url, ImageLoadCallback(this))
        }
    }

    /**
     * A new picture replaces the old one and is uploaded for recognition.
     */
    private fun onPhotoPicked(path: String) {
        viewModel.setClip(ClipImageParamsData().apply { imageUrl = path })
        showPicture()
        returnSentHelper.recognizePicture(path, { msg ->
            ToastUtil.show(msg)
        }) { result ->
            showAddress(toAddressBook(result))
        }
    }

    private fun pickPhoto() {
        if (takePhoto == null) {
            takePhoto = TakePhoto.Builder(this)
                .setShowPermissionsToast(true)
                .setFilePath(FileUtils.getFileDir(this, FileDirectory.TEMP_PHOTO).path)
                .setFileName("return_goods")
                .setImageCallBack { localPhotoPath -> onPhotoPicked(localPhotoPath) }
                .create()
        }
        takePhoto?.getPicFromPhoto()
    }

    private fun toAddressBook(data: RecognitionResultData): AddressBook {
        return AddressBook().apply {
            name = data.name
            phone = data.phone
            fixedPhone = data.fixedPhone
            xzqName = data.xzqName
            address = data.address
        }
    }

    private fun showAddress(book: AddressBook?) {
        viewModel.setAddressBook(book)
        if (book == null) {
            return
        }
        mBinding.etAddName.setText(book.name ?: "")
        // A landline-only address puts the number field in landline mode, any other in mobile mode.
        val landline = TextUtils.isEmpty(book.phone) && !TextUtils.isEmpty(book.fixedPhone)
        if (landline == ("mobile" == mBinding.etAddPhone.tag.toString())) {
            PhoneTypeAnimatorListener(this).onAnimationEnd(ObjectAnimator())
        }
        mBinding.etAddPhone.setText(if (TextUtils.isEmpty(book.phone)) book.fixedPhone ?: "" else book.phone)
        mBinding.tvAddArea.text = book.xzqName?.replace(",", " ") ?: ""
        mBinding.etAddAddressDetail.setText(book.address ?: "")
    }

    private fun switchPhoneType() {
        val animation = ObjectAnimator.ofFloat(mBinding.llContactContent, "rotationX", 0.0f, 360.0f)
        animation.repeatCount = 0
        animation.duration = 1000
        animation.addListener(PhoneTypeAnimatorListener(this))
        animation.start()
    }

    private fun commit() {
        val name = mBinding.etAddName.text?.toString()?.trim() ?: ""
        val number = mBinding.etAddPhone.text?.toString()?.replace(" ", "") ?: ""
        val detail = mBinding.etAddAddressDetail.text?.toString()?.trim() ?: ""
        val book = viewModel.getAddressBook() ?: AddressBook()
        when {
            TextUtils.isEmpty(name) -> ToastUtil.show("请输入收件人姓名")
            TextUtils.isEmpty(number) -> ToastUtil.show("请输入联系电话")
            TextUtils.isEmpty(detail) -> ToastUtil.show("请输入详细地址")
            else -> {
                book.name = name
                if ("mobile" == mBinding.etAddPhone.tag.toString()) {
                    book.phone = number
                    book.fixedPhone = null
                } else {
                    book.fixedPhone = number
                    book.phone = null
                }
                book.address = detail
                viewModel.setAddressBook(book)
                AddressBookHandler(this).invoke(book)
            }
        }
    }

    /**
     * The checked address goes back to the return page, or, when opened for dispatch, on to the
     * dispatch page after the user confirms.
     */
    fun confirmDispatch() {
        val book = viewModel.getAddressBook() ?: return
        if (!dispatch) {
            AddressPickedHandler(this).invoke(book)
            return
        }
        pageState.save()
        mBinding.qrrTop.visibility = View.GONE
        val dialog = ConfirmDialog(this, "确认使用该地址寄退货件？")
        dialog.setDialogButtonListener(DispatchDialogListener(book, this))
        dialog.show()
    }

    /**
     * Commit is blocked while the dispatch confirmation is open; restore() reopens the page.
     */
    inner class PageState {
        fun save() {
            mBinding.btCommit.isEnabled = false
        }

        fun restore() {
            mBinding.btCommit.isEnabled = true
        }
    }
}
