package com.zennenor.empoweredtls.model;

/**
 * Request body type of APIInterface.uploadProfilePicture. No caller builds one.
 */
public class ModelPictureUpload {
}
