package com.rd.tengfei.ui.addressbook;

/**
 * The two rows of an alphabetical list: a letter header and an entry. The id is the adapters'
 * view type and equals the ordinal.
 */
public enum SelectContactsEnum {
    Alphabet,
    Contact;

    public int getId() {
        return ordinal();
    }
}
