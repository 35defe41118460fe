/*
 * Titled collection of boards. getBoards returns the field unchanged, so it is null until
 * setBoards or direct assignment supplies a list.
 */
package com.rd.tengfei.ui.watchdial.bean;

import java.util.List;

public class WhiteBoardPoints {

    public List<WhiteBoardPoint> boards;

    public String title;

    public String getTitle() {
        return title;
    }

    public List<WhiteBoardPoint> getBoards() {
        return boards;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBoards(List<WhiteBoardPoint> boards) {
        this.boards = boards;
    }
}
