/*
 * Holds a heading, a message body and a profile picture string as a mutable value object. It is
 * Serializable, so an instance can be written with Java serialization; the constructor sets every
 * field and each setter replaces one.
 */
package com.zennenor.empoweredtls.model;

import java.io.Serializable;

public class CeoMessageModel implements Serializable {
    private String messageHeading;
    private String message;

    /**
     * Kept as a plain string; nothing here checks its format.
     */
    private String ceoProfilePicture;

    public CeoMessageModel(String messageHeading, String message, String ceoProfilePicture) {
        this.messageHeading = messageHeading;
        this.message = message;
        this.ceoProfilePicture = ceoProfilePicture;
    }

    public String getMessageHeading() {
        return messageHeading;
    }

    public void setMessageHeading(String messageHeading) {
        this.messageHeading = messageHeading;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCeoProfilePicture() {
        return ceoProfilePicture;
    }

    public void setCeoProfilePicture(String ceoProfilePicture) {
        this.ceoProfilePicture = ceoProfilePicture;
    }
}
