package com.Dornemex.Express.compose.ai.composes

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.Dornemex.Express.compose.noRippleClickable
import com.Dornemex.Express.pojo.ai.AddressInfo

/**
 * Addresses offered by the assistant above the input bar, one card each in a horizontal row; a
 * tap hands the address to onClick.
 */
@Composable
fun AddressListView(addressList: List<AddressInfo>, onClick: (AddressInfo) -> Unit) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 15.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        items(addressList) { addressInfo ->
            Column(
                modifier = Modifier
                    .width(240.dp)
                    .background(Color(0xFFF5F6F8), RoundedCornerShape(10.dp))
                    .noRippleClickable { onClick(addressInfo) }
                    .padding(12.dp)
            ) {
                Text(
                    text = "${addressInfo.name ?: ""} ${addressInfo.phone ?: ""}",
                    color = Color(0xFF001A32),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Text(
                    text = addressInfo.address ?: "",
                    color = Color(0xFF878787),
                    fontSize = 12.sp,
                    maxLines = 3,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(top = 4.dp)
                )
            }
        }
    }
}
