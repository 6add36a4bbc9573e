package com.zennenor.empoweredtls.model;

/**
 * Reply type of APIInterface.addAssignmentDetails. No caller reads it.
 */
public class ModelAssignSubmitResponse {
}
