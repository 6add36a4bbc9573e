package com.zennenor.empoweredtls.model;

/**
 * Reply type of APIInterface.submitSurvey. Callers only check that a body arrived and read no
 * member.
 */
public class ModelSurveySubmitResponse {
}
