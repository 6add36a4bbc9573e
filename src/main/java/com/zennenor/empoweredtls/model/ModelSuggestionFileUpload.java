package com.zennenor.empoweredtls.model;

/**
 * Request body type of APIInterface.postMySuggestionFile. The only caller passes null.
 */
public class ModelSuggestionFileUpload {
}
