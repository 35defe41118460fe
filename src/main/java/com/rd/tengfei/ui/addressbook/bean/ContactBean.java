/*
 * Holds one address-book contact as a mutable record of name, email and phone plus three flags.
 * The fields are public and are also reachable through matching getters and setters, which only
 * read or assign without checks, so null values pass through unchanged.
 */
package com.rd.tengfei.ui.addressbook.bean;

public class ContactBean {
    public String name;
    public String email;
    public String phone;

    /**
     * checked and starred start false explicitly; selected is also false by the Java default.
     */
    public boolean checked = false;
    public boolean starred = false;
    public boolean selected;

    public ContactBean() {

    }

    /**
     * email stays null with this constructor until setEmail is called.
     */
    public ContactBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isStarred() {
        return starred;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSelected() {
        return selected;
    }


    public void setStarred(boolean starred) {
        this.starred = starred;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
