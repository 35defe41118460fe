/*
 * Copies incoming NFC card details onto the local card with the same id, fetched with
 * NfcCardDB.getNfcCardById, and saves it. When no card matches, the details go onto a fresh bean
 * instead.
 */
package com.rd.rdlitepal.merge;

import com.rd.rdlitepal.bean.table.NfcCardBean;
import com.rd.rdlitepal.db.NfcCardDB;

import java.util.List;

public class MergeNfcCard {

    public final void mergeNfcCard(NfcCardBean nfcCardBean) {
        NfcCardBean localNfcCard = NfcCardDB.getNfcCardById(nfcCardBean.getId());
        if (localNfcCard == null) {
            localNfcCard = new NfcCardBean();
        }
        // Only the UID, type, name, data and colour are copied; the id and address are not set
        // here.
        localNfcCard.setCardUid(nfcCardBean.getCardUid());
        localNfcCard.setCardType(nfcCardBean.getCardType());
        localNfcCard.setCardName(nfcCardBean.getCardName());
        localNfcCard.setCardData(nfcCardBean.getCardData());
        localNfcCard.setCardColor(nfcCardBean.getCardColor());
        localNfcCard.saveToDate();
    }


    public final void mergeNfcCardList(List<NfcCardBean> nfcCardBeanList) {
        if (nfcCardBeanList != null && !nfcCardBeanList.isEmpty()) {
            for (NfcCardBean nfcCardBean : nfcCardBeanList) {
                mergeNfcCard(nfcCardBean);
            }
        }
    }

}
