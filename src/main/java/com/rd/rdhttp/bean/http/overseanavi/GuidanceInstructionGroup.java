/*
 * Marks a run of instructions by a first and a last int index, plus a length in meters and a
 * message, all stored and returned unchanged by plain getters and setters.
 */
package com.rd.rdhttp.bean.http.overseanavi;

public class GuidanceInstructionGroup {
    /**
     * Nothing here checks that the first index is not greater than the last; both start at 0, so
     * an unset group reads as one that spans only index 0.
     */
    private int  firstInstructionIndex;
    private long groupLengthInMeters;
    private String groupMessage;
    private int  lastInstructionIndex;

    public int getFirstInstructionIndex() {
        return firstInstructionIndex;
    }

    public long getGroupLengthInMeters() {
        return groupLengthInMeters;
    }

    public String getGroupMessage() {
        return groupMessage;
    }

    public int getLastInstructionIndex() {
        return lastInstructionIndex;
    }

    public void setFirstInstructionIndex(int firstInstructionIndex) {
        this.firstInstructionIndex = firstInstructionIndex;
    }

    public void setGroupLengthInMeters(long groupLengthInMeters) {
        this.groupLengthInMeters = groupLengthInMeters;
    }

    public void setGroupMessage(String groupMessage) {
        this.groupMessage = groupMessage;
    }

    public void setLastInstructionIndex(int lastInstructionIndex) {
        this.lastInstructionIndex = lastInstructionIndex;
    }
}
