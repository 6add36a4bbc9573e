package com.zennenor.empoweredtls.model;

/**
 * Element type of APIInterface.getCentralLibraryCategory. The screen only checks that the list
 * arrived and reads no member.
 */
public class ModelCentralLibraryCategory {
}
