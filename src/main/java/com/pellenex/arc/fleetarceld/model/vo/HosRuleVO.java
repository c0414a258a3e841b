/*
 * Holds an hours-of-service rule evaluation: a compliance deadline, violation and restart records,
 * and a parallel set of Canadian deadline, violation and restart data. It implements
 * Externalizable, so readExternal must read its six objects in exactly the order writeExternal
 * writes them. Reordering either side breaks the reading of previously written streams.
 * Externalizable needs the public no-argument constructor to rebuild an instance before
 * readExternal fills it.
 */
package com.pellenex.arc.fleetarceld.model.vo;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;

import canada.CanadaDeadline;

import hours.rules.ComplianceResult;
import hours.rules.SummaryRecord;
import hours.rules.Violation;

public class HosRuleVO implements Externalizable {

    private CanadaDeadline caDeadline;
    private ComplianceResult deadline;
    /**
     * The lists start empty, so a newly built instance has no null lists. The three-argument
     * constructor and readExternal can still replace them with whatever they are given, including
     * null.
     */
    private ArrayList<Violation> violationData = new ArrayList<>();
    private ArrayList<SummaryRecord> restartData = new ArrayList<>();
    private ArrayList<Violation> caViolationData = new ArrayList<>();
    private ArrayList<SummaryRecord> caRestartData = new ArrayList<>();

    public HosRuleVO() {
    }

    /**
     * Leaves the Canadian fields at their defaults: caDeadline is null and both Canadian lists are
     * empty.
     */
    public HosRuleVO(ComplianceResult deadline, ArrayList<Violation> violationData,
                     ArrayList<SummaryRecord> restartData) {
        this.deadline = deadline;
        this.violationData = violationData;
        this.restartData = restartData;
    }

    public CanadaDeadline getCaDeadline() {
        return caDeadline;
    }

    public ComplianceResult getDeadline() {
        return deadline;
    }

    public ArrayList<Violation> getViolationData() {
        return violationData;
    }

    @Override
    public void readExternal(ObjectInput objectInput)
            throws IOException, ClassNotFoundException {
        // The list casts are unchecked, so element types are not verified when these values are
        // read back.
        violationData = (ArrayList<Violation>) objectInput.readObject();
        restartData = (ArrayList<SummaryRecord>) objectInput.readObject();
        deadline = (ComplianceResult) objectInput.readObject();
        caViolationData = (ArrayList<Violation>) objectInput.readObject();
        caRestartData = (ArrayList<SummaryRecord>) objectInput.readObject();
        caDeadline = (CanadaDeadline) objectInput.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput objectOutput)
            throws IOException {
        objectOutput.writeObject(violationData);
        objectOutput.writeObject(restartData);
        objectOutput.writeObject(deadline);
        objectOutput.writeObject(caViolationData);
        objectOutput.writeObject(caRestartData);
        objectOutput.writeObject(caDeadline);
    }
}
