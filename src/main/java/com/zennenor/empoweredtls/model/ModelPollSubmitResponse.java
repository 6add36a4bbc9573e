package com.zennenor.empoweredtls.model;

/**
 * Reply type of APIInterface.submitPoll. Callers only check that a body arrived and read no
 * member.
 */
public class ModelPollSubmitResponse {
}
