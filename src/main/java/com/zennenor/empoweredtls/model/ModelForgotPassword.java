package com.zennenor.empoweredtls.model;

/**
 * Reply type of APIInterface.forgotPassword. The caller reads only the status code.
 */
public class ModelForgotPassword {
}
