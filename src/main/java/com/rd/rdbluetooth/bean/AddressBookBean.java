/*
 * Keeps a list of contacts, each a name, a phone number and a flag read through isSOS; the outer
 * bean holds only the list reference.
 */
package com.rd.rdbluetooth.bean;

import java.util.ArrayList;

public class AddressBookBean {
    /**
     * Starts as an empty list, so getContacts never returns null unless setContacts is passed
     * null. The getter hands out the live list, so adding to it changes this bean.
     */
    private ArrayList<Contact> contacts = new ArrayList<>();

    public ArrayList<Contact> getContacts() {
        return contacts;
    }

    public void setContacts(ArrayList<Contact> contacts) {
        this.contacts = contacts;
    }

    public static class Contact {
        private String name;
        private String phoneNumber;
        private boolean sos;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public boolean isSOS() {
            return sos;
        }

        public void setSOS(boolean sos) {
            this.sos = sos;
        }
    }
}
