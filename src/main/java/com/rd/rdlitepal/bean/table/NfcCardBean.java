/*
 * Describes one NFC card: a numeric id, type and color plus name, UID, data, image path and
 * preview strings, exposed through plain getters and setters. The ints default to -1 and the
 * strings to "", so an untouched card reads as -1 and empty text rather than 0 or null.
 */
package com.rd.rdlitepal.bean.table;

public class NfcCardBean extends BaseDataSupport {
    /**
     * Starts at -1, so a new card reports -1 from getId until setId is called.
     */
    private int id = -1;
    /**
     * Type and color also start at -1; their setters accept any int.
     */
    private int cardType=-1;
    private int cardColor=-1;
    /**
     * The strings start as "", but their setters store whatever is passed, null included.
     */
    private String cardName="";
    private String cardUid="";
    private String cardData="";
    private String cardImagePath="";
    private String cardPreview="";

    public int getCardColor() {
        return cardColor;
    }

    public String getCardData() {
        return cardData;
    }

    public String getCardImagePath() {
        return cardImagePath;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardPreview() {
        return cardPreview;
    }

    public int getCardType() {
        return cardType;
    }

    public String getCardUid() {
        return cardUid;
    }

    public int getId() {
        return id;
    }

    public void setCardColor(int cardColor) {
        this.cardColor = cardColor;
    }

    public void setCardData(String cardData) {
        this.cardData = cardData;
    }

    public void setCardImagePath(String cardImagePath) {
        this.cardImagePath = cardImagePath;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardPreview(String cardPreview) {
        this.cardPreview = cardPreview;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCardUid(String cardUid) {
        this.cardUid = cardUid;
    }

    public void setId(int id) {
        this.id = id;
    }
}
