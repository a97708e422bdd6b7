/*
 * Holds a dispatch goods bean and reacts to a picture-parse result by writing the picture's URL,
 * local path and a clock-based file name onto that bean. It then loads the local file into the
 * preview image, and the parsed cargo name fills the goods-name field only when that field is
 * blank. The nested callbacks keep a reference to the dialog and reach its binding directly. So
 * the dialog's view must exist and dispatchGoodBean must be set before a result arrives.
 */
package com.Dornemex.Express.module.bigsent.view

import android.graphics.Bitmap
import android.view.View
import androidx.fragment.app.DialogFragment
import com.Dornemex.Express.imageloader.listener.ImageLoadListener
import com.Dornemex.Express.databinding.DialogFragmentBigGoodsAndMarkInfoNewBinding
import com.Dornemex.Express.imageloader.ImageLoader2
import com.Dornemex.Express.module.dispatch.adapter.GoodsAdapter
import com.Dornemex.Express.module.dispatch.adapter.RemarkAdapter
import com.Dornemex.Express.module.dispatch.model.DispatchGoodBean
import com.Dornemex.Express.pojo.ParsePicCargoBean
import com.eltara.widgets.search.SearchHelper
import java.io.File
import com.eltara.text.StringUtils
public class NewBigSendGoodsAndMarkInfoDialog : DialogFragment() {

    private lateinit var mBinding: DialogFragmentBigGoodsAndMarkInfoNewBinding

    /**
     * Read with !! by the parse callback, so it has to be assigned before a parse result is
     * delivered.
     */
    public var dispatchGoodBean: DispatchGoodBean? = null

    private val mGoodsAdapter by lazy { GoodsAdapter(ArrayList()) }

    private val mRemarkAdapter by lazy { RemarkAdapter(ArrayList()) }

    private val mSearchInputWidget by lazy { SearchHelper() }

    // Stores the parsed picture on the goods bean and fills the goods name if it is still empty.
    private class CargoParseCallback(
        private val dialog: NewBigSendGoodsAndMarkInfoDialog,
        private val file: File
    ) : (ParsePicCargoBean) -> Unit {

        private fun onPicParsed(data: ParsePicCargoBean) {
            dialog.dispatchGoodBean!!.picUrl = data.url
            dialog.dispatchGoodBean!!.picPath = file.path
            // The name comes from the clock, so a value of 1234 milliseconds gives "1234.jpg".
            dialog.dispatchGoodBean!!.picName = "${System.currentTimeMillis()}.jpg"
            // Loads from the local file path rather than from the returned URL.
            ImageLoader2.loadImage(
                dialog.requireContext(),
                dialog.dispatchGoodBean!!.picPath,
                dialog.mBinding.ivUpgradeBg,
                ImageLoadCallback(dialog)
            )
            // An empty cargo value leaves the field unchanged, and text the user has already typed
            // is never overwritten.
            if (StringUtils.isNotEmpty(data.cargo)) {
                if (StringUtils.isEmpty(dialog.mBinding.etGoodsName.text.toString())) {
                    dialog.mBinding.etGoodsName.setText(data.cargo)
                }
            }
        }

        /**
         * Lets this object be passed wherever a (ParsePicCargoBean) -> Unit function is expected.
         */
        public override fun invoke(p0: ParsePicCargoBean) {
            onPicParsed(p0)
        }

        private class ImageLoadCallback(
            private val dialog: NewBigSendGoodsAndMarkInfoDialog
        ) : ImageLoadListener {

            /**
             * Both the preview and its delete button are shown only once the bitmap is ready.
             */
            public override fun onImageReady(bitmap: Bitmap, model: Any) {
                dialog.mBinding.ivUpgradeBg.setImageBitmap(bitmap)
                dialog.mBinding.ivUpgradeBg.visibility = View.VISIBLE
                dialog.mBinding.ivDelPhoto.visibility = View.VISIBLE
            }

            public override fun onLoadFailed(e: Exception) {
                // a failed load leaves the picture views unchanged
            }
        }
    }
}
