/*
 * Pairs a list of GuidanceInstructionGroup entries with a list of GuidanceInstruction entries.
 * Both lists are kept and returned by reference and stay null until their setters run, so callers
 * need a null check before iterating.
 */
package com.rd.rdhttp.bean.http.overseanavi;

import java.util.List;

public class RouteGuidance {
    private List<GuidanceInstructionGroup>   instructionGroups;
    private List<GuidanceInstruction> instructions;

    public List<GuidanceInstructionGroup> getInstructionGroups() {
        return instructionGroups;
    }

    public List<GuidanceInstruction> getInstructions() {
        return instructions;
    }

    public void setInstructionGroups(List<GuidanceInstructionGroup> instructionGroups) {
        this.instructionGroups = instructionGroups;
    }

    public void setInstructions(List<GuidanceInstruction> instructions) {
        this.instructions = instructions;
    }
}
