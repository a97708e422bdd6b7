/*
 * Holds a FetchCardPageBean supplied through setCard and turns its fields into display values,
 * putting the yuan sign before prices and numbering the notes. Every getter except getCard
 * dereferences card, so calling one before setCard throws NullPointerException.
 */
package app.card;

import com.Dornemex.Express.pojo.FetchCardPageBean;

import java.util.List;

public class CardDetailPresenter {
    private FetchCardPageBean card;

    public String getCostPriceText() {
        return "￥" + card.getCostPrice();
    }


    public List<FetchCardPageBean.CardBean> getCardList() {
        return card.getCardList();
    }

    public String getPriceText() {
        return "￥" + card.getTotalFee();
    }

    public String getTitle() {
        return card.getTitle();
    }

    public void setCard(FetchCardPageBean card) {
        this.card = card;
    }

    public String getValidityDesc() {
        return card.getValIdityDesc();
    }

    public long getId() {
        return card.getId();
    }

    public String getImage() {
        return card.getImage();
    }


    public FetchCardPageBean getCard() {
        return card;
    }

    public String getTags() {
        return card.getTags();
    }

    // 备注以 || 分隔，逐条编号输出
    public String getFormattedNotes() {
        String notesContent = card.getNotes();

        // Missing notes give null, not an empty string.
        if (notesContent == null) {
            return null;
        }

        // The pipes are regex-escaped so the split happens on the literal ||. For example, a||b
        // gives "1. a" and "2. b", each followed by a newline. An empty notes string still yields
        // "1. " and a newline.
        String[] notes = notesContent.split("\\|\\|");

        StringBuilder content = new StringBuilder();

        for (int i = 0; i < notes.length; ++i) {
            content.append(i + 1).append(". ").append(notes[i]).append("\n");
        }


        return content.toString();
    }
}
