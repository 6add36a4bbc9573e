package com.zennenor.empoweredtls.profab;

import com.zennenor.empoweredtls.BuildConfig;

/**
 * Addresses of the ProFAB catalogue service, and the selections kept while the user moves through
 * its screens so that back navigation can rebuild an earlier screen.
 * The service sits under "profab/" on the server given by the "empoweredtls.server" setting (a
 * Java system property ending in "/"), or on BuildConfig.SERVER_URL when it is not set.
 */
public class ProfabValues {

    /**
     * Buyer organisation sent with the department, group, sub-group and product requests.
     */
    public static final int PROFAB_BUYERID = 1;

    public static int ProfabGroupID;
    public static int ProfabSubGroupID;
    public static int profabDepartmentID;
    public static int profabDesignationID;

    private static String getProfabUrl() {
        return System.getProperty("empoweredtls.server", BuildConfig.SERVER_URL) + "profab/";
    }

    public static String GetDepartment() {
        return getProfabUrl() + "GetDepartment";
    }

    public static String getDesignations() {
        return getProfabUrl() + "GetDesignations";
    }

    public static String GetProductGroup() {
        return getProfabUrl() + "GetProductGroup";
    }

    public static String GetProductSubGroup() {
        return getProfabUrl() + "GetProductSubGroup";
    }

    public static String GetProduct() {
        return getProfabUrl() + "GetProduct";
    }

    public static String GetProductFeatures() {
        return getProfabUrl() + "GetProductFeatures";
    }

    public static String GetProductAdvantages() {
        return getProfabUrl() + "GetProductAdvantages";
    }

    public static String GetProductBenefits() {
        return getProfabUrl() + "GetProductBenefits";
    }

    public static String GetProductContent() {
        return getProfabUrl() + "GetProductContent";
    }
}
