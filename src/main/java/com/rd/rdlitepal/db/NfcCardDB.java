/*
 * Stores NFC cards and edits them by row id. A card shows either a colour or an image, chosen by
 * cardType. The setters switch the type and write only the fields for that style. Each edit loads
 * the card first and does nothing when the id is unknown.
 */
package com.rd.rdlitepal.db;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.rd.rdlitepal.bean.table.NfcCardBean;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class NfcCardDB {
    /**
     * cardType values: -1 means the card shows cardColor, and 0 means it shows the preview and
     * image path.
     */
    public static final int CARD_TYPE_COLOR = -1;
    public static final int CARD_TYPE_IMAGE = 0;


    public static void deleteNfcCardById(int id) {
        NfcCardBean nfcCard = getNfcCardById(id);
        if (nfcCard == null) return;
        nfcCard.delete();
    }

    public static List<NfcCardBean> getAllNfcCardList() {
        List<NfcCardBean> nfcCardBeanList = LitePal.findAll(NfcCardBean.class);
        return nfcCardBeanList == null ? new ArrayList<>() : nfcCardBeanList;
    }

    public static NfcCardBean getNfcCardById(int id) {
        return LitePal.where("id = ?", String.valueOf(id)).findFirst(NfcCardBean.class);
    }


    /**
     * Looks up by the given bean's id. When no card is found, a new bean receives the copied
     * fields, and its id is not set here.
     */
    public static void saveNfcCard(@NonNull NfcCardBean nfcCardBean) {
        NfcCardBean nfcCard = getNfcCardById(nfcCardBean.getId());
        if (nfcCard == null) nfcCard = new NfcCardBean();
        nfcCard.setCardColor(nfcCardBean.getCardColor());
        nfcCard.setCardType(nfcCardBean.getCardType());
        nfcCard.setCardUid(nfcCardBean.getCardUid());
        nfcCard.setCardName(nfcCardBean.getCardName());
        nfcCard.setCardData(nfcCardBean.getCardData());
        nfcCard.setCardPreview(nfcCardBean.getCardPreview());
        nfcCard.setCardImagePath(nfcCardBean.getCardImagePath());
        nfcCard.saveToDate();
    }

    public static void setNfcCardColorById(int id, @ColorInt int color) {
        NfcCardBean nfcCard = getNfcCardById(id);
        if (nfcCard == null) return;
        // Preview and image path are left as they were, so switching back to an image keeps them.
        nfcCard.setCardType(CARD_TYPE_COLOR);
        nfcCard.setCardColor(color);
        nfcCard.saveToDate();
    }

    public static void setNfcCardImageById(int id, String preview, String imagePath) {
        NfcCardBean nfcCard = getNfcCardById(id);
        if (nfcCard == null) return;
        // cardColor is left as it was.
        nfcCard.setCardType(CARD_TYPE_IMAGE);
        nfcCard.setCardPreview(preview);
        nfcCard.setCardImagePath(imagePath);
        nfcCard.saveToDate();
    }

    /**
     * Returns true only when a card was found and its name actually changed; an equal name skips
     * the save.
     */
    public static boolean setNfcCardNameById(int id, String cardName) {
        NfcCardBean nfcCard = getNfcCardById(id);
        if (nfcCard == null) return false;
        if (nfcCard.getCardName().equals(cardName)) return false;
        nfcCard.setCardName(cardName);
        nfcCard.saveToDate();
        return true;
    }
}
