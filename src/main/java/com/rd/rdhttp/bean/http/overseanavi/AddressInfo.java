/*
 * Holds seven address strings in a plain mutable bean. Each private field is read by its getter
 * and replaced by its setter with no checks, trimming or conversion, so a null or empty string
 * comes back exactly as it was set.
 */
package com.rd.rdhttp.bean.http.overseanavi;

public class AddressInfo {
    /**
     * Every field starts as null until its setter runs, so an address that was never filled
     * returns null from every getter.
     */
    private String    country;
    private String    countryCode;
    private String    countryCodeISO3;
    private String    countrySubdivision;
    private String    freeformAddress;
    private String    localName;
    private String    municipality;

    public String getCountry() {
        return country;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryCodeISO3() {
        return countryCodeISO3;
    }

    public String getCountrySubdivision() {
        return countrySubdivision;
    }

    public String getFreeformAddress() {
        return freeformAddress;
    }

    public String getLocalName() {
        return localName;
    }

    public String getMunicipality() {
        return municipality;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryCodeISO3(String countryCodeISO3) {
        this.countryCodeISO3 = countryCodeISO3;
    }

    public void setCountrySubdivision(String countrySubdivision) {
        this.countrySubdivision = countrySubdivision;
    }

    public void setFreeformAddress(String freeformAddress) {
        this.freeformAddress = freeformAddress;
    }

    public void setLocalName(String localName) {
        this.localName = localName;
    }

    public void setMunicipality(String municipality) {
        this.municipality = municipality;
    }
}
