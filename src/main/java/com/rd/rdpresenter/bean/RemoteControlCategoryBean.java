/*
 * A remote-control category with its display name and code, both null until set.
 */
package com.rd.rdpresenter.bean;

public class RemoteControlCategoryBean {
    public String categoryName;

    public String categoryCode;

    public String getCategoryName() {
        return categoryName;
    }

    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }
}
