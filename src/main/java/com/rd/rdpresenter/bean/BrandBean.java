/*
 * Data holder for one brand entry: its name and id, image and logo URLs, and two flags.
 */
package com.rd.rdpresenter.bean;

public class BrandBean {
    /**
     * All the strings stay null until their setters run.
     */
    public String brandName;
    public String brandId;
    public String imageUrl;
    public String logoUrl;
    /**
     * Both flags default to false. Nothing here keeps defaultBrand to a single brand in a list.
     */
    public boolean enabled;
    public boolean defaultBrand;

    public String getBrandName() {
        return brandName;
    }

    public String getBrandId() {
        return brandId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public boolean getDefaultBrand() {
        return defaultBrand;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandId(String brandId) {
        this.brandId = brandId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setDefaultBrand(boolean defaultBrand) {
        this.defaultBrand = defaultBrand;
    }
}
