/*
 * Renders a chat card that lists courier brands with logo, tag or tips, average days and starting
 * price, followed by weight selectors that re-query the brand list. The card keeps its own state:
 * the brand list (seeded from the list argument), whether all rows or only the first three are
 * shown, the preset weight key and the typed weight. Preset taps and typed input both call the
 * shared brandsViewModel.getBrandsMsg with the current brands' com values. Each result callback
 * replaces brandList only if the weight it was made for is still current. Tapping a row's select
 * button sends that brand, tagged with the current weight, through BrandMessageEvent.
 */
package com.Dornemex.Express.compose.ai.composes

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage
import coil.request.ImageRequest

import com.Dornemex.Express.R
import com.Dornemex.Express.compose.ai.vm.BrandsViewModel
import com.Dornemex.Express.compose.ai.vm.Debouncer
import com.Dornemex.Express.pojo.ai.BrandData
import com.eltara.widgets.toast.ToastUtil
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import com.eltara.text.StringUtils
/**
 * Single file-level instance created once and shared by every BrandsMsgView on screen; the
 * composable neither remembers nor recreates it.
 */
val brandsViewModel = BrandsViewModel()

/**
 * 建议卡片
 */
@Preview(showBackground = true)
@Composable
fun BrandsMsgViewPreview() {
    // Sample brand filled field by field for the preview; its row shows "顺丰", tag "价格低", "2天" and
    // "￥10.0起".
    val brandData1= BrandData()
    brandData1.logo="https://example.com/logo1.png"
    brandData1.com="Company1"
    brandData1.name="顺丰"
    brandData1.eventKey="key1"
    brandData1.event="event1"
    brandData1.tag="价格低"
    brandData1.tips="tip1"
    brandData1.totalAvg="2"
    brandData1.totalprice=10.00

    // Second sample with the same numbers but tag "tag1", so the secondary line shows that text
    // instead of the tips.
    val brandData2= BrandData()
    brandData2.logo="https://example.com/logo1.png"
    brandData2.com="Company1"
    brandData2.name="EMS"
    brandData2.eventKey="key1"
    brandData2.event="event1"
    brandData2.tag="tag1"
    brandData2.tips="tip1"
    brandData2.totalAvg="2"
    brandData2.totalprice=10.00

    // Each sample appears three times, six rows in all, so showMore starts true and the card opens
    // with three rows and a "更多" toggle.
    val brandDataList= arrayListOf(
        brandData1,brandData1,brandData1,
        brandData2,brandData2,brandData2
    )

    BrandsMsgView("头部头部", brandDataList)
}

/**
 * 品牌卡片
 */
@Composable
fun BrandsMsgView(headerContent : String?,list:List<BrandData>?) {
    // Controls whether all brands or only the first three are drawn; only the more/less text flips
    // it.
    var isExpanded by remember { mutableStateOf(false)}
    // Typed weight; after onValueChange filtering it holds only digits and, when not empty, a
    // numeric value from 1 to 300.
    var weightText by remember { mutableStateOf("")}
    // "1", "2" or "3" for a preset chip, or "0" when the typed weight is in effect; starts at 1kg.
    var selectedWeight by remember { mutableStateOf("1")}

    // Seeded from list on first composition only; later calls with a different list keep the
    // current value, and weight queries replace it with their results.
    var brandList by remember { mutableStateOf(list) }
    // Tied to this composition, so coroutines launched from the chip and input handlers are
    // cancelled when the card leaves the screen.
    val coroutineScope = rememberCoroutineScope()
    // Separate scope handed to the Debouncer; it is not tied to composition, so the
    // DisposableEffect below cancels it.
    val bQueryScope = remember { MainScope() }
    val bQueryVm = remember { Debouncer(bQueryScope) } //只用来查重量变化后再次查询

    // Computed once from the initial list size, e.g. 6 brands gives true and 3 gives false; later
    // replacements of brandList do not recompute it.
    var showMore by remember { mutableStateOf(brandList?.size?:0 > 3)}

    // Keyed on Unit, so it is set up once on entry and cancels bQueryScope when the card is
    // removed.
    DisposableEffect(Unit) {
        onDispose { bQueryScope.cancel() }
    }

    //品牌折叠部分
    Column(
        modifier = Modifier
            .fillMaxWidth() //在父容器中占满可用宽度
            .background(Color(0xFFF5F6F8), RoundedCornerShape(10.dp, 10.dp, 10.dp, 0.dp)) // 背景颜色
            .padding(15.dp) // 内边距
    ) {
        // A null header shows as an empty text line rather than being omitted.
        Text(text = headerContent?:"", color = Color(0xFF001A32), fontSize = 15.sp, fontWeight = FontWeight.Medium)
        Spacer(modifier = Modifier.height(15.dp))

        //品牌相关卡片
        Column(modifier = Modifier
            .background(Color.White, RoundedCornerShape(10.dp))
            .defaultMinSize(minHeight = 175.dp)){

                Spacer(modifier = Modifier.height(15.dp))
                Text(text = "快递公司", color = Color(0xFF7F8C98), fontSize = 12.sp, modifier = Modifier.padding(start = 15.dp, end = 15.dp))

                // The collapsed view takes the first three rows; take(3) on a shorter list returns
                // it whole.
                val displayedList = if ((isExpanded)) brandList else brandList?.take(3)
                // One 50dp row per brand; with brandList null nothing is drawn, but the card keeps
                // its 175dp minimum height.
                displayedList?.forEach { item ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(1f)
                            .padding(start = 15.dp, end = 15.dp)
                            .height(50.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ){
                        // Loads the logo URL with a crossfade, showing the app icon as placeholder
                        // while loading, clipped with 13dp corners.
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(item.logo)
                                .crossfade(true)
                                .build(),
                            placeholder = painterResource(R.drawable.app_icon),
                            contentDescription = "Image",
                            contentScale = ContentScale.Fit, // 图片的缩放类型
                            modifier = Modifier
                                .width(26.dp)
                                .width(26.dp)
                                .clip(RoundedCornerShape(13.dp, 13.dp, 13.dp, 13.dp)) // 裁剪图片为圆角
                        )

                        Spacer(modifier = Modifier.width(10.dp))

                        // The weights 20, 12 and 26 split the width left after the fixed logo,
                        // spacer and 40dp button, so the name column gets 20/58 of it.
                        Column(modifier = Modifier.weight(20f)){
                            Text(
                                text = item.name?:"",
                                color = Color(0xFF001A32),
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // The secondary line shows when either tag or tips has content.
                            if (!StringUtils.isEmpty(item.tag) || !StringUtils.isEmpty(item.tips)){
                                Spacer(modifier = Modifier.width(4.dp))

                                // tag wins over tips; tips shows only when tag is empty.
                                var tipsStr = if (StringUtils.isEmpty(item.tag)) item.tips?:"" else item.tag?:""
                                Text(
                                    modifier = Modifier.height(20.dp),
                                    text = "$tipsStr",
                                    color = Color(0xFF7F8C98),
                                    textAlign = TextAlign.Center,
                                    fontSize = 11.sp,
                                    maxLines = 1
                                )
                            }
                        }

                        // Average delivery time with the 天 suffix, e.g. "2" becomes "2天"; "--"
                        // when empty.
                        Text(
                            text = if (StringUtils.isEmpty(item.totalAvg)) "--" else item.totalAvg+"天",
                            color = Color(0xFF001A32),
                            fontSize = 14.sp,
                            modifier = Modifier.weight(12f) // 在父容器中占比
                        )

                        // Three spans: a 14sp currency sign, the price in 17sp bold and a normal
                        // 12sp 起; totalprice goes through toString, so 10.00 prints as "10.0".
                        val priceList = buildAnnotatedString {
                            withStyle(style = SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontSize = 14.sp)
                            ){ append("￥") }
                            withStyle(style = SpanStyle(
                                fontWeight = FontWeight.Bold,
                                fontSize = 17.sp)
                            ){ append("${item.totalprice.toString()}") }
                            withStyle(style = SpanStyle(
                                fontWeight = FontWeight.Normal,
                                fontSize = 12.sp)
                            ){ append("起") }
                        }
                        // Wraps the price so it takes its weighted share of the row and stays on
                        // one line.
                        Row(
                            modifier = Modifier.weight(26f), // 在父容器中占比
                        ) {
                            Text(
                                text = priceList,
                                color = Color(0xFFFF6411),
                                maxLines = 1 // 设置文本不换行
                            )
                        }


                        // The select button for this row; indication is null, so no ripple is
                        // drawn on tap.
                        Box(
                            modifier = Modifier
                                .height(20.dp)
                                .width(40.dp)
                                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                    // 选中该快递公司，带上当前重量
                                    val weight = if (selectedWeight == "0") weightText else selectedWeight
                                    // weight is the preset key unless selectedWeight is "0", in
                                    // which case the typed text is used; an empty field with "0"
                                    // still selected ends here with a toast.
                                    if (StringUtils.isEmpty(weight)){
                                        ToastUtil.show("请选择或输入要查询的重量")
                                        return@clickable
                                    }

                                    // weight holds only digits here, so toInt turns "2" into "2kg"
                                    // and a typed "025" into "25kg" on the copy sent with the
                                    // event.
                                    BrandMessageEvent.sendBrandEvent(item.copy(weightText = "${weight.toInt()}kg"))
                                }
                                .background(
                                    color = Color.White,
                                    shape = RoundedCornerShape(14.dp)
                                )
                                .border(
                                    width = 1.dp,
                                    color = Color(0xFF0082FA),
                                    shape = RoundedCornerShape(14.dp)
                                ),
                            contentAlignment = Alignment.Center, // 设置文本居中
                        ) {
                            Text(text = "选他",
                                color = Color(0xFF0082FA),
                                fontSize = 12.sp,
                                fontWeight = FontWeight.W400)
                        }

                    }
                }
        }

        //更多按钮
        if (showMore){
            // Shown only when the first list had more than three brands; flips between "更多" and
            // "收起".
            Text(
                text = if (isExpanded) "收起 " else "更多 ",
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 6.dp, bottom = 6.dp)
                    .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                        // 折叠/展开
                        isExpanded = !isExpanded
                    },
                color = Color(0xFF0082FA),
                textAlign = TextAlign.Center
            )
        }

        //重量和按钮
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 10.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {

            //重量选择 1，2，3
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .width(50.dp)
                    .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                        // 按 1kg 重新查询
                        selectedWeight = "1"
                        // Clears the typed weight so the field and the chips agree on which weight
                        // is active.
                        weightText = ""
                        // Builds the brand argument as quoted com values joined by ", ", e.g. two
                        // brands give "\"Company1\", \"Company2\"".
                        val brands = brandList?.map { "\"${it.com}\"" }?.joinToString(", ")
                        if (!StringUtils.isEmpty(brands)){
                            // The query runs only when isEmpty rejects the joined string; the
                            // second argument is "1" for a preset, and the third is the weight
                            // followed by "#0".
                            coroutineScope.launch{
                                // The callback drops its result if another chip or a typed weight
                                // became current while the request was in flight, so a late 1kg
                                // answer cannot overwrite a 2kg list.
                                brandsViewModel.getBrandsMsg(brands, "1", "1#0") { result ->
                                    if (selectedWeight != "1") return@getBrandsMsg
                                    // The list is cleared and then set to the result within the
                                    // same callback.
                                    brandList = null
                                    brandList = result
                                }
                            }
                        }
                    }
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if (selectedWeight == "1") Color(0xFF0082FA) else Color(0x001A32),
                        shape = RoundedCornerShape(14.dp)
                    ),
                contentAlignment = Alignment.Center, // 设置文本
            ) {
                // The chip label is blue only while 1kg is the active weight; the border uses the
                // same test.
                Text(text = "1kg",color = if (selectedWeight == "1") Color(0xFF0082FA) else Color(0xFF001A32))
            }

            // 2kg chip, same flow as the 1kg chip with key "2" and weight argument "2#0".
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .width(50.dp)
                    .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                        // 按 2kg 重新查询
                        selectedWeight = "2"
                        weightText = ""
                        val brands = brandList?.map { "\"${it.com}\"" }?.joinToString(", ")
                        if (!StringUtils.isEmpty(brands)){
                            coroutineScope.launch{
                                // Kept only while "2" is still the selected key.
                                brandsViewModel.getBrandsMsg(brands, "1", "2#0") { result ->
                                    if (selectedWeight != "2") return@getBrandsMsg
                                    brandList = null
                                    brandList = result
                                }
                            }
                        }
                    }
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if (selectedWeight == "2") Color(0xFF0082FA) else Color(0x001A32),
                        shape = RoundedCornerShape(14.dp)
                    ),
                contentAlignment = Alignment.Center, // 设置文本
            ) {
                Text(text = "2kg",color = if (selectedWeight == "2") Color(0xFF0082FA) else Color(0xFF001A32))
            }

            // 3kg chip, same flow with key "3" and weight argument "3#0".
            Box(
                modifier = Modifier
                    .height(28.dp)
                    .width(50.dp)
                    .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                        // 按 3kg 重新查询
                        selectedWeight = "3"
                        weightText = ""
                        val brands = brandList?.map { "\"${it.com}\"" }?.joinToString(", ")
                        if (!StringUtils.isEmpty(brands)){
                            coroutineScope.launch{
                                // Kept only while "3" is still the selected key.
                                brandsViewModel.getBrandsMsg(brands, "1", "3#0") { result ->
                                    if (selectedWeight != "3") return@getBrandsMsg
                                    brandList = null
                                    brandList = result
                                }
                            }
                        }
                    }
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(14.dp)
                    )
                    .border(
                        width = 1.dp,
                        color = if (selectedWeight == "3") Color(0xFF0082FA) else Color(0x001A32),
                        shape = RoundedCornerShape(14.dp)
                    ),
                contentAlignment = Alignment.Center, // 设置文本
            ) {
                Text(text = "3kg",color = if (selectedWeight == "3") Color(0xFF0082FA) else Color(0xFF001A32))
            }

            //重量输入
            Row(
                modifier = Modifier
                    .height(28.dp)
                    .width(97.dp)
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(14.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically,
            ){
                Spacer(modifier = Modifier.width(15.dp))
                // onValueChange strips everything but digits: "3a5" becomes 35 and is kept; "450"
                // is over 300, so the field shows "300" with a toast; "0", "00" or no digits clear
                // it. Only an accepted value switches selectedWeight to "0" and passes a query
                // block to bQueryVm.autoQuery.
                BasicTextField(
                    value = weightText,
                    modifier = Modifier
                        .background(color = Color.Transparent)
                        .weight(1f),
                    onValueChange = { newText ->
                        val filteredValue = newText.filter { it.isDigit() }

                        val value = filteredValue.toFloatOrNull()
                        if (value == null || value <=0 || value>300) {
                            // Over the cap the field shows "300", but the handler returns before
                            // selectedWeight changes or any query block is passed on.
                            if (value != null && value >300){
                                weightText = "300"
                                ToastUtil.show("请输入1-300kg")
                                return@BasicTextField
                            }
                            // Zero or no digits clear the field; selectedWeight keeps its previous
                            // value, which may still be "0".
                            if (value == null || value == 0f){
                                weightText = ""
                                return@BasicTextField
                            }
                        }
                        weightText = filteredValue
                        selectedWeight = "0"
                        // 输入重量自动查询
                        bQueryVm.autoQuery {
                            // Read inside the block, not when it was handed over, so the query
                            // uses the field's text and the brand list as they stand when the
                            // block runs.
                            var again_weight = weightText
                            var again_brands = brandList?.map { "\"${it.com}\"" }?.joinToString(", ")
                            if (!StringUtils.isEmpty(again_weight) && !StringUtils.isEmpty(again_brands)){
                                // The second argument is "0" for typed input, and the weight is
                                // followed by "#1", e.g. "25#1".
                                coroutineScope.launch {
                                    // Discards the result if a chip was tapped or the field
                                    // changed after this request was built, comparing against the
                                    // weight captured in again_weight.
                                    brandsViewModel.getBrandsMsg(again_brands, "0", "${again_weight}#1") { result ->
                                        if (selectedWeight != "0" || weightText != again_weight) return@getBrandsMsg
                                        brandList = null
                                        brandList = result
                                    }
                                }
                            }
                        }
                    },
                    textStyle = TextStyle(
                        color = Color(0xFF333333), fontSize = 14.sp, fontWeight = FontWeight.W500),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),//可以弹出数字键盘
                    singleLine = true,
                )

                // Fixed unit label after the input; the typed value itself never carries "kg".
                Text(
                    text = "kg",
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Medium,
                    modifier = Modifier.padding(end = 15.dp),
                )
            }

        }

    }

}
