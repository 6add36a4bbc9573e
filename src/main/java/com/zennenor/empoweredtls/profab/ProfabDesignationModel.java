/*
 * Plain holder for one designation with its department name. Nothing sets the fields but the
 * setters, and only the ID and name can be read back.
 */
package com.zennenor.empoweredtls.profab;

/**
 * One "DesignationID"/"DesignationCode"/"DesignationName"/"DepartmentName" row of the
 * designations reply, filled by hand from the JSON.
 */
public class ProfabDesignationModel {
    /**
     * With no constructor but the default, the ID starts at 0 and the three strings at null until
     * each setter runs.
     */
    private int designationID;
    private String designationCode;
    private String designationName;
    private String departmentName;

    public int getDesignationID() {
        return designationID;
    }

    public void setDesignationID(int designationID) {
        this.designationID = designationID;
    }

    public void setDesignationCode(String designationCode) {
        this.designationCode = designationCode;
    }

    public String getDesignationName() {
        return designationName;
    }

    public void setDesignationName(String designationName) {
        this.designationName = designationName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
