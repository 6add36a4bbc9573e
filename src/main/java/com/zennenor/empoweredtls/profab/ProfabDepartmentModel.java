/*
 * Plain holder for one department: the two-argument constructor or the setters put in the ID, code
 * and name, and the getters read back the ID and name.
 */
package com.zennenor.empoweredtls.profab;

/**
 * One "DepartmentID"/"DepartmentCode"/"DepartmentName" row of the departments reply, filled by
 * hand from the JSON.
 */
public class ProfabDepartmentModel {
    private int departmentID;
    private String departmentCode;
    private String departmentName;

    /**
     * Leaves the ID at 0 and both strings null until the setters fill them, so a half-filled row
     * shows 0 as its ID.
     */
    public ProfabDepartmentModel() {
    }

    public ProfabDepartmentModel(int departmentID, String departmentCode, String departmentName) {
        this.departmentID = departmentID;
        this.departmentCode = departmentCode;
        this.departmentName = departmentName;
    }

    public int getDepartmentID() {
        return departmentID;
    }

    public void setDepartmentID(int departmentID) {
        this.departmentID = departmentID;
    }

    public void setDepartmentCode(String departmentCode) {
        this.departmentCode = departmentCode;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }
}
