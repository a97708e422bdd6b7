/*
 * List adapter for the delivery companies available at a market; each row shows the name, the
 * logo, a price-and-time summary and badges for least time, least price and wish-send. The summary
 * string is built from optional fare parts, and its view is hidden when the string comes out
 * empty. The includeOtherPrice flag is fixed at construction and decides whether the other price
 * is added into the first-weight price.
 */
package com.Dornemex.Express.module.market;

import com.Dornemex.Express.R;
import com.Dornemex.Express.imageloader.ImageLoader;
import com.Dornemex.Express.imageloader.config.DefaultOptions;
import com.Dornemex.Express.pojo.market.MarketCompanyEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eltara.session.Checker;
import com.eltara.session.EmptyChecker;
import com.eltara.text.StringUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class AvailableComAdapter extends BaseQuickAdapter<MarketCompanyEntity, BaseViewHolder> {
    private boolean includeOtherPrice;

    @Override
    protected void convert(BaseViewHolder helper, MarketCompanyEntity item) {
        bindItem(helper, item);
    }

    public AvailableComAdapter(List<MarketCompanyEntity> companyList, boolean includeOtherPrice) {
        super(R.layout.market_available_com_item, companyList);
        this.includeOtherPrice = includeOtherPrice;
    }


    protected void bindItem(BaseViewHolder holder, MarketCompanyEntity comEntity) {
        holder.setText(R.id.tv_market_company_name, comEntity.getName());
        holder.setText(R.id.tv_price_and_avgtime, buildPriceText(comEntity));
        // Visibility follows whether the built summary is non-empty, so a company with no price
        // and no time data shows no blank line.
        holder.setGone(R.id.tv_price_and_avgtime, StringUtils.isNotEmpty(buildPriceText(comEntity)));
        holder.setGone(R.id.iv_least_time, comEntity.isLeastTime());
        holder.setGone(R.id.iv_least_price, comEntity.isLeastPrice());
        CircleImageView comLogo = holder.getView(R.id.iv_market_com_logo);
        ImageLoader.load(DefaultOptions.failOptions()
                .context(mContext)
                .url(comEntity.getLogo())
                .into(comLogo)
                .build());
        holder.setGone(R.id.iv_wish_send_label, comEntity.isWishFlag());
    }

    /**
     * Joins up to three parts with Chinese commas: the first-weight price when it is positive, the
     * continued-weight rate when both unit values pass the EmptyChecker check, and the average
     * days when present. For example, a first price of 10 with other price 2 gives a first-weight
     * figure of 12 when the flag is set and 10 otherwise.
     */
    private String buildPriceText(MarketCompanyEntity entity) {

        StringBuilder text = new StringBuilder();
        boolean hasText = false;
        Checker checker = new EmptyChecker();
        if (entity.getFirstprice() > 0) {
            hasText = true;
            text.append("首重").append(includeOtherPrice ? entity.getFirstprice() + entity.getOtherPrice() : entity.getFirstprice()).append("元");
        }
        if (!checker.check(entity.getOverpriceunit()) && !checker.check(entity.getOverweightunit())) {
            if (hasText) text.append("，");
            hasText = true;
            text.append("续").append(entity.getOverpriceunit()).append("元/")
                    .append(entity.getOverweightunit()).append("公斤");
        }
        if (!checker.check(entity.getTotalAvg())) {
            // hasText is not updated after this, because this is the last part that can be
            // appended.
            if (hasText) text.append("，");
            text.append("约").append(entity.getTotalAvg()).append("天");
        }
        return text.toString();
    }
}
