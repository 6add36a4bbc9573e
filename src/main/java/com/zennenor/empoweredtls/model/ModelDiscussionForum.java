package com.zennenor.empoweredtls.model;

/**
 * Reply type of APIInterface.getDiscussionForum, which no caller uses.
 */
public class ModelDiscussionForum {
}
