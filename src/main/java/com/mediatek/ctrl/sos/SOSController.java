/*
 * Keeps a local copy of SOS contacts and two per-group values in step with a remote peer, using
 * binary packets sent behind a space-separated text header. Each outgoing packet starts with a
 * 4-byte header: a type byte, a sequence byte and a little-endian payload length. The packet is
 * passed with its header string to k. Incoming data reaches j, which strips the text header and
 * reads the key byte. It then hands the payload to applyContactTable, applyContactDetails or
 * validateContactData, or handles a change notice, and reports to the static listener. A contact
 * table reply triggers one detail request per non-zero item, and pendingRequests counts those
 * until isIdle turns true.
 */
package com.mediatek.ctrl.sos;

import com.mediatek.wearable.Controller;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public class SOSController extends Controller {
    /**
     * First byte of every outgoing packet; j ignores incoming packets whose key is either of these
     * values.
     */
    private static final int TYPE_SETTINGS_REQUEST = 3;
    private static final int TYPE_SETTINGS_REPLY = 4;
    private static final String ONEKEY_SERVICE = "onekeysos";
    /**
     * Service name and target tag are the first two tokens of every outgoing command header.
     */
    private static final String ONEKEY_TARGET = "mtk_"
            + ONEKEY_SERVICE;
    private static final String CLASS_NAME = "SOSController";
    /**
     * Write-type codes placed in byte 4 of sendContact packets; only ADD and MODIFY produce a
     * packet there.
     */
    public static final int WRITE_TYPE_ADD = 0;
    public static final int WRITE_TYPE_MODIFY = 1;

    public static final int WRITE_TYPE_DELETE = 2;
    /**
     * Key bytes of incoming packets that j dispatches on.
     */
    private static final int CMD_CONTACT_TABLE = 0x12;
    private static final int CMD_SYNC_CONTACTS = 0x13;

    private static final int CMD_SYNC_CONFIG = 0x14;
    private static final int CMD_CONTACT_CHANGE = 0x11;
    /**
     * Field tags inside detail payloads: NAME and NUMBER carry length-prefixed bytes, while EMAIL
     * and ADDRESS carry one value byte that updates firstValues or secondValues.
     */
    private static final int TYPE_NAME = 0x01;
    private static final int TYPE_NUMBER = 0x02;
    private static final int TYPE_EMAIL = 0x03;
    private static final int TYPE_ADDRESS = 0x04;
    /**
     * These are static, so one listener, one sequence counter and one cached instance are shared
     * by every SOSController object.
     */
    public static SOSChangeListener listener;
    public static int sequence = 0xFF;
    public static SOSController instance;
    private static final String TAG = "AppManager/" + CLASS_NAME;

    /**
     * Maps a group id (Integer) to a HashMap from item id (Integer) to SOSContact. Ids read from
     * packets are bytes widened with sign, so a byte 0x80 becomes the key -128.
     */
    public HashMap contactMap = new HashMap();
    public int groupCount = 0;
    public int itemCount = 0;
    /**
     * Group id to value; getFirstValue and getSecondValue fall back to 0 and 3 when a group has no
     * entry.
     */
    public HashMap firstValues = new HashMap();
    public HashMap secondValues = new HashMap();
    /**
     * Starts at 1, so isIdle is false until the table reply is handled. Each detail request adds
     * one and each successfully parsed detail reply removes one.
     */
    public int pendingRequests = 1;

    /**
     * SOSController instance constructor.
     */
    public SOSController() {
        super(CLASS_NAME, 9);
        HashSet<String> targetSet = new HashSet<String>();
        targetSet.add(ONEKEY_TARGET);
        super.n(targetSet);
    }

    /**
     * This is method for get SOS change listener.
     * @return : null or listener of SOS data change.
     */
    public static SOSChangeListener getListener() {
        return listener;
    }

    /**
     * This is method for register a listener of SOS data change.
     * @param listener
     *            : listener of SOS data change.
     */
    public static void setListener(SOSChangeListener listener) {
        SOSController.listener = listener;
    }

    /**
     * Returns the counter before decrementing it, giving 255, 254, … down to 0. A call that finds
     * the counter below zero returns 0xFF instead. Callers cast the result to byte, so 255 goes on
     * the wire as -1.
     */
    public static int nextSequence() {
        int next = sequence--;
        if (next < 0) {
            next = 0xFF;
        }
        return next;
    }

    /**
     * This is method for clear SOS change listener.
     */
    public static void clearListener() {
        listener = null;
    }

    /**
     * This is method for get SOS controller instance.
     * @return : sos controller instance.
     */
    public static SOSController getInstance() {
        // Creates the shared instance on the first call; later calls return that same object.
        if (instance != null) {
            return instance;
        }
        instance = new SOSController();
        return instance;
    }

    /**
     * This is method for get SOS group count.
     * @return : groups count.
     */
    public int getGroupCount() {
        return groupCount;
    }

    /**
     * This is method for get SOS count of one group.
     * @return : count of one group.
     */
    public int getItemCount() {
        return itemCount;
    }

    /**
     * This is method for get the first value of a group.
     * @param group
     *            : group id of SOS.
     * @return : first value, or 0 if not set.
     */
    public int getFirstValue(int group) {
        // The int argument autoboxes to Integer, matching the keys stored from packet bytes.
        Integer v = (Integer) firstValues.get(group);
        if (v != null) {
            return v;
        }
        return 0;
    }

    /**
     * This is method for get the second value of a group.
     * @param group
     *            : group id of SOS.
     * @return : second value, or 3 if not set.
     */
    public int getSecondValue(int group) {
        Integer v = (Integer) secondValues.get(group);
        if (v != null) {
            return v;
        }
        return 3;
    }

    /**
     * This is method for SOS is in idle states.
     * @return : true if no contact requests are pending.
     */
    public boolean isIdle() {
        // Trace: the count starts at 1; a table with two non-zero items raises it to 3, and the
        // table reply lowers it to 2. Two parsed detail replies bring it to 0, which is idle.
        return pendingRequests <= 0;
    }

    /**
     * Parses the contact table and requests the details of each present contact.
     * @param data
     *            : group table list.
     */
    public final void applyContactTable(byte[] data) {
        Arrays.toString(data);
        // Layout: a group count byte and an item count byte, then per group its id, one id per
        // item, and two value bytes, so 3 + items bytes per group. For example, 1 group with 2
        // items needs 2 + 5 = 7 bytes.
        if (data.length < 2) {
            return;
        }
        int groups = data[0];
        int items = data[1];
        int offset = 2;
        // Short payloads are rejected before any map is touched, so a truncated table changes
        // nothing. A zero or negative group count skips both this check and the loop.
        if (groups > 0 && data.length < offset + groups * (3 + Math.max(items, 0))) {
            return;
        }
        for (int i = 0; i < groups; i++) {
            byte group = data[offset];
            offset++;
            for (int n = 1; n <= items; n++) {
                byte item = data[offset];
                offset++;
                HashMap itemMap = (HashMap) contactMap.get((int) group);
                if (itemMap == null) {
                    itemMap = new HashMap();
                    contactMap.put((int) group, itemMap);
                }
                SOSContact contact = (SOSContact) itemMap.get((int) item);
                if (contact == null) {
                    contact = createContact();
                    itemMap.put((int) item, contact);
                }
                // Item id 0 marks an empty slot and sends no request. Each non-zero item adds a
                // pending request and asks the peer for that contact's details.
                if (item != 0) {
                    pendingRequests++;
                    sendContactAdd(group,  item);
                } else {
                    itemMap.put(n, null);
                }
            }

            // After the item ids come the group's first and second values, stored as signed ints.
            byte value = data[offset];
            offset++;
            firstValues.put((int) group, (int) value);

            value = data[offset];
            offset++;
            secondValues.put((int) group, (int) value);
        }
        // Counts are published only after every group was read.
        groupCount = groups;
        itemCount = items;
    }

    /**
     * Parses the details of one contact and the values of its group.
     * @param data
     *            : group detail list.
     */
    public final void applyContactDetails(byte[] data)
            throws MalformedPacketException {
        Arrays.toString(data);
        // The payload needs at least the group and item bytes that open it.
        if (data.length < 2) {
            throw new MalformedPacketException(this);
        }
        int offset = 0;
        byte group = data[offset];
        offset++;
        byte item = data[offset];
        offset++;
        // Tag-driven walk: for example, {1, 2, 0x01, 3, 0, 'A','n','n'} is group 1, item 2, then a
        // NAME tag with length 3 and the bytes "Ann".
        while (offset < data.length) {
            byte key = data[offset];
            offset++;
            switch (key) {
            case TYPE_NAME:
            case TYPE_NUMBER: {

                if (offset + 2 > data.length) {
                    throw new MalformedPacketException(this);
                }
                // Little-endian 16-bit length: bytes 3,0 give 3 and 0,1 give 256.
                int length =
                        (data[offset] & 0xFF) | ((data[offset+1] & 0xFF) << 8);
                offset += 2;
                // The length must fit the remaining bytes, so arraycopy cannot run past the array.
                if (length > data.length - offset) {
                    throw new MalformedPacketException(this);
                }

                byte[] value = new byte[length];

                System.arraycopy(data, offset, value, 0, length);

                offset += length;
                HashMap itemMap = (HashMap) contactMap.get((int) group);
                if (itemMap == null) {
                    itemMap = new HashMap();
                    contactMap.put((int) group, itemMap);
                }
                SOSContact contact = (SOSContact) itemMap.get((int) item);
                if (contact == null) {
                    contact = createContact();
                    itemMap.put((int) item, contact);
                }

                // The name goes into b and the number into a. setContact reads them back in the
                // same roles. new String uses the platform default charset, while sendContact
                // encodes as UTF-8.
                if (key == TYPE_NAME) {
                    contact.b = new String(value);
                } else {
                    contact.a = new String(value);
                }
            }
                break;
            case TYPE_EMAIL:
            case TYPE_ADDRESS: {
                // EMAIL and ADDRESS tags must be followed by exactly one value byte.
                if (offset >= data.length) {
                    throw new MalformedPacketException(this);
                }
                byte value = data[offset];
                offset++;
                if (key == TYPE_EMAIL) {
                    firstValues.put((int) group, (int) value);
                } else {
                    secondValues.put((int) group, (int) value);
                }
            }
                break;
            // Any unknown tag aborts the parse; fields already applied from earlier in the same
            // payload remain stored.
            default:
                throw new MalformedPacketException(this);
            }
        }
    }

    /**
     * This is method for sos data verify.
     * @param data
     *            : group detail list.
     */
    public final void validateContactData(byte[] data)
            throws MalformedPacketException {
        Arrays.toString(data);
        // Three header bytes must be present before the tag bytes.
        if (data.length < 3) {
            throw new MalformedPacketException(this);
        }
        int i = 0;
        int groupCount = data[i++];
        int itemCount = data[i++];
        int other = data[i++];
        // Every byte after the header must be one of the four tags; any other throws, and j then
        // passes the packet to onRawData. Nothing is stored on success.
        while (i < data.length) {
            byte key = data[i++];
            switch (key) {
            case TYPE_NAME:
            case TYPE_NUMBER:
            case TYPE_EMAIL:
            case TYPE_ADDRESS:
                break;
            default:
                throw new MalformedPacketException(this);
            }
        }
    }

    /**
     * Only status 2 builds a packet, but a sequence number is used up for any status.
     */
    public void sendContactStatus(int group, int item, int status) {
        int sequence = nextSequence();
        switch (status) {
        case 2:
            // 7 bytes in total; the length field 3 counts the bytes after the 4-byte header.
            byte[] data = new byte[7];
            data[0] = TYPE_SETTINGS_REPLY;
            data[1] = (byte) sequence;
            data[2] = 0x03;
            data[3] = 0x00;
            data[4] = (byte) status;
            data[5] = (byte) group;
            data[6] = (byte) item;
            Arrays.toString(data);
            // With these constants the header reads "onekeysos mtk_onekeysos 0 0 7 " for this
            // packet.
            String command =
                    new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                            .append(ONEKEY_TARGET).append(" ").append(0)
                            .append(" ").append(0).append(" ").append(data.length)
                            .append(" ").toString();
            k(command, data, true, false, 0);
            break;
        default:
            break;
        }
    }

    public SOSContact createContact() {
        return new SOSContact();
    }

    /**
     * Detail request for one contact, called by applyContactTable for each non-zero item; length 4
     * = 8 − 4 header bytes.
     */
    public void sendContactAdd(int group, int item) {
        int sequence = nextSequence();
        byte[] data = new byte[8];
        data[0] = TYPE_SETTINGS_REQUEST;
        data[1] = (byte) sequence;
        data[2] = 0x04;
        data[3] = 0x00;
        data[4] = (byte) group;
        data[5] = (byte) item;
        data[6] = 0x01;
        data[7] = 0x02;
        Arrays.toString(data);
        String command =
                new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                        .append(ONEKEY_TARGET).append(" ").append(0).append(" ")
                        .append(0).append(" ").append(data.length).append(" ")
                        .toString();
        k(command, data, true, false, 0);
    }

    public SOSContact createNamedContact(String name, String number) {
        return new SOSContact(name, number);
    }

    /**
     * Requests the first value of a group.
     * @param groupId
     *            : group id.
     */
    public void sendRequestFirst(int groupId) {
        // Asks with the EMAIL tag, the same tag applyContactDetails stores into firstValues;
        // length 3 = 7 − 4.
        int sequence = nextSequence();
        byte[] data = new byte[7];
        data[0] = TYPE_SETTINGS_REQUEST;
        data[1] = (byte) sequence;
        data[2] = 0x03;
        data[3] = 0x00;
        data[4] = (byte) groupId;
        data[5] = 0x01;
        data[6] = TYPE_EMAIL;
        Arrays.toString(data);
        String command =
                new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                        .append(ONEKEY_TARGET).append(" ").append(0).append(" ")
                        .append(0).append(" ").append(data.length).append(" ")
                        .toString();
        k(command, data, true, false, 0);
    }

    /**
     * Requests the second value of a group.
     * @param group
     *            : group id.
     */
    public void sendRequestSecond(int group) {
        // Asks with the ADDRESS tag, which applyContactDetails stores into secondValues.
        int sequence = nextSequence();
        byte[] data = new byte[7];
        data[0] = TYPE_SETTINGS_REQUEST;
        data[1] = (byte) sequence;
        data[2] = 0x03;
        data[3] = 0x00;
        data[4] = (byte) group;
        data[5] = 0x01;
        data[6] = TYPE_ADDRESS;
        Arrays.toString(data);
        String command =
                new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                        .append(ONEKEY_TARGET).append(" ").append(0).append(" ")
                        .append(0).append(" ").append(data.length).append(" ")
                        .toString();
        k(command, data, true, false, 0);

    }

    /**
     * name and number must be non-null, since toString is called on them. WRITE_TYPE_DELETE and
     * other codes send nothing, though a sequence number is still used up.
     */
    public void sendContact(int group, int item, int writeType, String number,
            String name) {
        int sequence = nextSequence();
        switch (writeType) {
        case WRITE_TYPE_ADD:

            byte[] data;
            byte[] nameBytes;

            byte[] numberBytes;
            try {

                nameBytes = name.toString().getBytes("UTF-8");
                numberBytes = number.toString().getBytes("UTF-8");

                // Size = 4 header + write type, group and item (3) + two tags (2) + two length
                // pairs (4), giving 13 plus both strings. For example, "Ann" and "112" give 19
                // bytes.
                int contactCount = 13 + nameBytes.length + numberBytes.length;
                data = new byte[contactCount];

                int next = 0;
                data[next++] = TYPE_SETTINGS_REPLY;
                data[next++] = (byte) sequence;
                // The length excludes the 4-byte header: 19 − 4 = 15, written low byte first.
                data[next++] = ((byte) (contactCount - 4));
                data[next++] = ((byte) ((contactCount - 4) >> 8));
                data[next++] = ((byte) writeType);
                data[next++] = ((byte) group);
                data[next++] = ((byte) item);
                data[next++] = TYPE_NAME;

                // Only the low 16 bits of each string length are written, in the two-byte
                // little-endian form that applyContactDetails reads.
                data[next++] = ((byte) nameBytes.length);
                data[next++] = ((byte) (nameBytes.length >> 8));

                for (byte b : nameBytes) {
                    data[next++] = b;
                }
                data[next++] = TYPE_NUMBER;

                data[next++] = ((byte) numberBytes.length);
                data[next++] = ((byte) (numberBytes.length >> 8));

                for (byte b : numberBytes) {
                    data[next++] = b;
                }
                Arrays.toString(data);

                // After filling, next equals contactCount, so the header states the full packet
                // size.
                String command =
                        new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                                .append(ONEKEY_TARGET).append(" ").append(0)
                                .append(" ").append(0).append(" ")
                                .append(next).append(" ").toString();
                k(command, data, true, false, 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            break;

        // Same layout as ADD; only byte 4 differs.
        case WRITE_TYPE_MODIFY:
            byte[] modifyData;
            byte[] modifyNameBytes;

            byte[] modifyNumberBytes;
            try {

                modifyNameBytes = name.toString().getBytes("UTF-8");
                modifyNumberBytes = number.toString().getBytes("UTF-8");

                int modifyContactCount = 13 + modifyNameBytes.length + modifyNumberBytes.length;
                modifyData = new byte[modifyContactCount];

                int next = 0;
                modifyData[next++] = TYPE_SETTINGS_REPLY;
                modifyData[next++] = (byte) sequence;
                modifyData[next++] = ((byte) (modifyContactCount - 4));
                modifyData[next++] = ((byte) ((modifyContactCount - 4) >> 8));
                modifyData[next++] = ((byte) writeType);
                modifyData[next++] = ((byte) group);
                modifyData[next++] = ((byte) item);
                modifyData[next++] = TYPE_NAME;

                modifyData[next++] = ((byte) modifyNameBytes.length);
                modifyData[next++] = ((byte) (modifyNameBytes.length >> 8));

                for (byte b : modifyNameBytes) {
                    modifyData[next++] = b;
                }
                modifyData[next++] = TYPE_NUMBER;

                modifyData[next++] = ((byte) modifyNumberBytes.length);
                modifyData[next++] = ((byte) (modifyNumberBytes.length >> 8));

                for (byte b : modifyNumberBytes) {
                    modifyData[next++] = b;
                }
                Arrays.toString(modifyData);

                String command =
                        new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                                .append(ONEKEY_TARGET).append(" ").append(0)
                                .append(" ").append(0).append(" ")
                                .append(next).append(" ").toString();
                k(command, modifyData, true, false, 0);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            break;

        default:
            break;
        }
    }

    /**
     * Sends the first value of a group.
     * @param group
     *            : group id.
     * @param value
     *            : new value.
     */
    public void sendFirstValueUpdate(int group, int value) {
        int sequence = nextSequence();
        // 9 bytes with length 5. Byte 6 holds TYPE_NAME's value, and the EMAIL tag with the new
        // value follows.
        byte[] data = new byte[9];
        data[0] = TYPE_SETTINGS_REPLY;
        data[1] = (byte) sequence;
        data[2] = (byte) 5;
        data[3] = 0x00;
        data[4] = WRITE_TYPE_MODIFY;
        data[5] = (byte) group;
        data[6] = TYPE_NAME;
        data[7] = TYPE_EMAIL;
        data[8] = (byte) value;
        Arrays.toString(data);
        String command =
                new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                        .append(ONEKEY_TARGET).append(" ").append(0).append(" ")
                        .append(0).append(" ").append(data.length).append(" ")
                        .toString();
        k(command, data, true, false, 0);
    }

    /**
     * Sends the second value of a group.
     * @param group
     *            : group id.
     * @param value
     *            : new value.
     */
    public void sendSecondValueUpdate(int group, int value) {
        int sequence = nextSequence();
        // Same as sendFirstValueUpdate but with the ADDRESS tag.
        byte[] data = new byte[9];
        data[0] = TYPE_SETTINGS_REPLY;
        data[1] = (byte) sequence;
        data[2] = (byte) 5;
        data[3] = 0x00;
        data[4] = WRITE_TYPE_MODIFY;
        data[5] = (byte) group;
        data[6] = TYPE_NAME;
        data[7] = TYPE_ADDRESS;
        data[8] = (byte) value;
        Arrays.toString(data);
        String command =
                new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                        .append(ONEKEY_TARGET).append(" ").append(0).append(" ")
                        .append(0).append(" ").append(data.length).append(" ")
                        .toString();
        k(command, data, true, false, 0);
    }

    public SOSContact findPrimaryContact(int group) {
        // Item 1 of the given group.
        return findContact(group, (int) 1);
    }

    public SOSContact findContact(int group, int item) {
        // Returns null both when the group is unknown and when the slot is empty or was set to
        // null.
        HashMap itemMap = (HashMap) contactMap.get(group);
        if (itemMap == null) {
            return null;
        }
        return (SOSContact) itemMap.get(item);
    }

    /**
     * The local map is updated before sending, so findContact shows the change even if the send
     * fails, since k swallows exceptions.
     */
    public void setContact(int group, int item, SOSContact contact) {
        HashMap itemMap = (HashMap) contactMap.get(group);
        if (itemMap == null) {
            itemMap = new HashMap();
            contactMap.put(group, itemMap);
        }
        itemMap.put(item, contact);
        // A null contact is sent as status 2. Otherwise the contact is sent as an ADD, with a as
        // the number and b as the name.
        if (contact == null) {
            sendContactStatus(group, item,  2);
        } else {
            sendContact(group, item,
                    0, contact.a, contact.b);
        }
    }

    public void setPrimaryContact(int group, SOSContact contact) {
        setContact(group, (int) 1, contact);
    }

    public SOSContact findSecondaryContact(int item) {
        // Group 1 at the given item.
        return findContact((int) 1, item);
    }

    public void setSecondaryContact(int item, SOSContact contact) {
        setContact((int) 1, item, contact);
    }

    public void setFirstValue(int group, int value) {
        // The local value is stored first, then sent to the peer.
        firstValues.put(group, value);
        sendFirstValueUpdate(group, value);
    }

    public void setSecondValue(int group, int value) {
        secondValues.put(group, value);
        sendSecondValueUpdate(group, value);
    }

    public HashMap getContactMap(int group) {
        // Returns the inner map object itself; changes made through it send nothing.
        return (HashMap) contactMap.get(group);
    }

    @Override
    public void g() {
        super.g();
    }

    @Override
    public void h(int status) {
        // The listener is notified only after super.h has run.
        super.h(status);
        SOSChangeListener changeListener = getListener();
        if (changeListener != null) {
            changeListener.onStatusChanged(status);
        }
    }

    /**
     * This is method for process commands received from the remote device.
     * @param data
     *            : received command with header and payload.
     */
    @Override
    public void j(byte[] data) {
        super.j(data);

        // The second space-separated header token must be contained in what f() returns, or the
        // packet is dropped.
        String buffer = new String(data);
        String[] contactInfo = buffer.split(" ");

        if (f().contains(contactInfo[1]) != true) {
            return;
        }

        byte[] item = null;
        int next = 0;
        // the payload starts after the fourth space of the header
        for (int i = 0; i < data.length; i++) {
            // The payload begins right after the fourth space character. With fewer spaces, item
            // stays null and the packet is dropped.
            if (next == 4) {
                item = new byte[data.length - i];
                System.arraycopy(data, i, item, 0, data.length - i);
                break;
            }
            if (data[i] == ' ') {
                next++;
            }
        }
        // The packet needs at least the key, transaction and two length bytes.
        if (item == null || item.length < 4) {
            return;
        }
        int key = item[0];
        int transactionId = item[1];

        Arrays.toString(item);
        // Little-endian length: item {0x12, 5, 2, 0, …} declares 2 payload bytes.
        int valueLength =
                (item[2] & 0xFF) | ((item[3] & 0xFF) << 8);
        // The packet is dropped if the declared length exceeds what arrived; extra trailing bytes
        // are ignored.
        if (valueLength > item.length - 4) {
            return;
        }


        byte[] value = new byte[valueLength];

        System.arraycopy(item, 4, value, 0, valueLength);

        SOSChangeListener changeListener = null;
        changeListener = getListener();

        // Echoes of this class's own request and reply types are not processed.
        if (key == TYPE_SETTINGS_REQUEST || key == TYPE_SETTINGS_REPLY) {
            return;
        }

        switch (key) {
        case CMD_CONTACT_TABLE:
            applyContactTable(value);
            // This decrement consumes the initial 1 held in pendingRequests.
            pendingRequests--;
            break;
        case CMD_SYNC_CONTACTS:
            try {
                applyContactDetails(value);
                // The pending count drops only on a successful parse. A malformed reply keeps it,
                // and the whole packet, header included, goes to onRawData.
                pendingRequests--;
                if (changeListener != null) {
                    changeListener.onDataLoaded();
                }
            } catch (MalformedPacketException e) {
                if (changeListener != null) {
                    changeListener.onRawData(data);
                }

            }
            break;
        case CMD_SYNC_CONFIG:
            try {
                validateContactData(value);

            } catch (MalformedPacketException e) {
                if (changeListener != null) {
                    changeListener.onRawData(data);
                }
            }
            break;
        case CMD_CONTACT_CHANGE:
            // Layout is group, changed type, then two value bytes; shorter payloads are ignored.
            if (value.length < 4) {
                break;
            }
            byte group = value[0];
            byte typeChanged = value[1];
            byte firstValue = value[2];
            byte secondValue = value[3];
            // For ADDRESS changes the ack uses the fourth byte as group and the third as item.
            if (typeChanged == TYPE_ADDRESS) {
                sendAckDetail(secondValue, firstValue);
            }
            if (changeListener != null) {
                changeListener.onItemChanged(group, typeChanged);
            }
            break;
        default:
            // Unknown keys are passed on raw, header included.
            if (changeListener != null) {
                changeListener.onRawData(data);
            }
            break;
        }

        return;
    }

    /**
     * Send data to remote device, printing any error.
     * @param buffer
     *            : command header.
     * @param data
     *            : command data.
     */
    @Override
    public void k(String buffer, byte[] data, boolean encrypt,
            boolean b, int attempts) {
        // Every Exception from super.k is caught and printed, so no send method ever throws it to
        // its caller.
        try {
            super.k(buffer, data, encrypt,
                    b, attempts);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return;
    }

    @Override
    public void o() {
        super.o();
    }

    public final void sendAckDetail(int group, int item) {

        int sequence = nextSequence();
        // 10 bytes with length field 6 = 10 − 4; it ends with the ADDRESS tag.
        byte[] data = new byte[10];
        data[0] = TYPE_SETTINGS_REQUEST;
        data[1] = (byte) sequence;
        data[2] = 0x06;
        data[3] = 0x00;
        data[4] = (byte) group;
        data[5] = (byte) item;
        data[6] = 0x01;
        data[7] = 0x02;
        data[8] = 0x3;
        data[9] = TYPE_ADDRESS;
        Arrays.toString(data);
        String command =
                new StringBuilder().append(ONEKEY_SERVICE).append(" ")
                        .append(ONEKEY_TARGET).append(" ").append(0).append(" ")
                        .append(0).append(" ").append(data.length).append(" ")
                        .toString();
        k(command, data, true, false, 0);
    }
}
