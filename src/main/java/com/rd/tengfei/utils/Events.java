/*
 * Holds string constants naming whiteboard text-edit and undo/redo events.
 */
package com.rd.tengfei.utils;

public class Events {

    // 编辑
    public static final String WHITE_BOARD_TEXT_EDIT = "text_edit";

    // 撤销和重做
    public static final String WHITE_BOARD_UNDO_REDO = "undo_redo";
}
