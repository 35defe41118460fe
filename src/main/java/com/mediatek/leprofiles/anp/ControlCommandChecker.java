/*
 * Decodes a control point write whose first byte is a command code and second a category byte.
 * Codes 0 to 3 add or remove a category for the new alert (type 1) or unread alert (type 2)
 * setting in the controller, and codes 4 and 5 ask the category manager to send that type's
 * current value at once.
 */
package com.mediatek.leprofiles.anp;

/**
 * Parses alert notification control point commands and dispatches them.
 **/
class ControlCommandChecker {

    private static final String TAG = "[BluetoothAns]ControlCommandChecker";
    private static final byte COMMAND_CODE_0 = 0x00;
    private static final byte COMMAND_CODE_1 = 0x01;
    private static final byte COMMAND_CODE_2 = 0x02;
    private static final byte COMMAND_CODE_3 = 0x03;
    private static final byte COMMAND_CODE_4 = 0x04;
    private static final byte COMMAND_CODE_5 = 0x05;

    public NotificationController2 notifierController;
    public AlertCategoryManager categoryManager;

    public ControlCommandChecker(NotificationController2 notifierController, AlertCategoryManager categoryManager) {
        this.notifierController = notifierController;
        this.categoryManager = categoryManager;
    }

    public boolean checkCommand(byte[] value) {
        // Fewer than two bytes is rejected with false; bytes past the second are ignored.
        if (value == null || value.length < 2) {
            return false;
        }
        byte commandCode = value[0];
        byte catogoryId = value[1];

        byte dest = 0x00;

        // Codes 0 and 2 select type 1 and codes 1 and 3 select type 2; other codes leave 0, which
        // the dispatch below never passes on.
        switch (commandCode) {
            case COMMAND_CODE_0:
                dest = 1;
                break;
            case COMMAND_CODE_1:
                dest = 2;
                break;
            case COMMAND_CODE_2:
                dest = 1;
                break;
            case COMMAND_CODE_3:
                dest = 2;
                break;
            default:
                break;
        }

        boolean add = false;

        // Only codes 0 and 1 add; codes 2 and 3 pass false, so {0x03, 0x01} calls setCategory(2,
        // 1, false).
        switch (commandCode) {
            case COMMAND_CODE_0:
                add = true;
                break;
            case COMMAND_CODE_1:
                add = true;
                break;
        }

        byte replenish_byte = value[0];
        byte replenish = value[1];

        switch (value[0]) {
            case COMMAND_CODE_0:
            case COMMAND_CODE_1:
            case COMMAND_CODE_2:
            case COMMAND_CODE_3:
                notifierController.setCategory(dest, value[1], add);
                return true;
            case COMMAND_CODE_4:
                // A category byte of 0xFF arrives as -1 and makes handleUpdate notify every
                // supported category.
                categoryManager.handleUpdate(value[1], 1);
                return true;
            case COMMAND_CODE_5:
                categoryManager.handleUpdate(value[1], 2);
                return true;
            default:
                // Unknown codes return false without side effects.
                return false;
        }
    }
}
