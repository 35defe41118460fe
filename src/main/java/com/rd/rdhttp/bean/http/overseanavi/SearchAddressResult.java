/*
 * Joins one AddressInfo with one PositionInfo, each kept by reference and null until its setter
 * runs.
 */
package com.rd.rdhttp.bean.http.overseanavi;

public class SearchAddressResult {
    private AddressInfo address;
    private PositionInfo position;

    public AddressInfo getAddress() {
        return address;
    }

    public PositionInfo getPosition() {
        return position;
    }

    public void setAddress(AddressInfo address) {
        this.address = address;
    }

    public void setPosition(PositionInfo position) {
        this.position = position;
    }
}
