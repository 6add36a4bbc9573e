package com.zennenor.empoweredtls.utils;

/**
 * Build-wide switches.
 */
public class ConfigurationClass {
    /**
     * 2 makes FragmentDashboardDesign2 the home screen; any other value FragmentHomePage, the
     * default.
     */
    public static int DASHBOARD_DESIGN_NUMBER = 1;
    /**
     * LogPrint prints only while this is set.
     */
    public static boolean isLogPrintEnabled = false;
}
