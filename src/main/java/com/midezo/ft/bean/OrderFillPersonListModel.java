/*
 * Editable holder for one person's title, name, idCard and contactsId, each with a getter and
 * setter. userId has only a setter.
 */
package com.midezo.ft.bean;

/**
 * One sign-up person of the order form. The list is sent to the server as JSON.
 */
public class OrderFillPersonListModel {

    private String title;
    private String name;
    private String idCard;
    private String contactsId;
    private String userId;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getContactsId() {
        return contactsId;
    }

    public void setContactsId(String contactsId) {
        this.contactsId = contactsId;
    }

    /**
     * This is the only accessor for userId. With no getter, its value can only be observed in the
     * serialized form.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
