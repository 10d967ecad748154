/*
 * Holds one DB_USER_REQUEST_DATA row as 23 nullable fields. The key, _state and _time accessors
 * override DbModelData, and the rest are plain getters and setters. DbUserRequestDao builds
 * instances through the full constructor when reading a row, refills them through the setters, and
 * reads them back through the getters when binding a statement. No accessor validates or converts
 * a value, so a null field simply becomes a NULL column.
 */
package com.weldero.data.dao;

import com.weldero.data.DbModelData;

/**
 * Entity mapped to table DB_USER_REQUEST_DATA.
 */
public class DbUserRequestData extends DbModelData {

    /**
     * Null until assigned. DbUserRequestDao fills it with the SQLite rowid after an insert.
     */
    private Long id;
    /**
     * _state and _time are reached through DbModelData's overridden accessors and map to the
     * _STATE and _TIME columns.
     */
    private Integer _state;
    private Long _time;
    /**
     * requestId is a separate TEXT column, distinct from the numeric key held in id.
     */
    private String requestId;
    /**
     * Long values written to INTEGER columns. The DAO stores whatever number is set without
     * converting units.
     */
    private Long createdOn;
    private Long updatedOn;
    private String requestType;
    private String messageText;
    private Integer actions;
    private Integer requestStatus;
    private Integer distance;
    /**
     * Byte rather than Boolean. The DAO stores the number as given and reads it back through a
     * byte cast, so only values in -128..127 survive a round trip.
     */
    private Byte isSender;
    private Byte isRead;
    /**
     * Sender and receiver each carry five String fields: id, user name, picture, first name and
     * last name. Each is stored in its own TEXT column rather than as a reference to another row.
     */
    private String senderId;
    private String senderUserName;
    private String senderPicture;
    private String senderFirstName;
    private String senderLastName;
    private String receiverId;
    private String receiverUserName;
    private String receiverPicture;
    private String receiverFirstName;
    private String receiverLastName;

    /**
     * Leaves every field null, the key included, so inserting such an entity lets SQLite choose
     * the key.
     */
    public DbUserRequestData() {
    }

    /**
     * Sets only the key, and every other field stays null.
     */
    public DbUserRequestData(Long id) {
        this.id = id;
    }

    /**
     * Parameter order matches the table's column order, so DbUserRequestDao.readEntity can pass
     * cursor columns 0 through 22 straight in. Swapping two parameters of the same type would
     * compile yet mix up columns.
     */
    public DbUserRequestData(Long id, Integer _state, Long _time, String requestId, Long createdOn, Long updatedOn, String requestType, String messageText, Integer actions, Integer requestStatus, Integer distance, Byte isSender, Byte isRead, String senderId, String senderUserName, String senderPicture, String senderFirstName, String senderLastName, String receiverId, String receiverUserName, String receiverPicture, String receiverFirstName, String receiverLastName) {
        this.id = id;
        this._state = _state;
        this._time = _time;
        this.requestId = requestId;
        this.createdOn = createdOn;
        this.updatedOn = updatedOn;
        this.requestType = requestType;
        this.messageText = messageText;
        this.actions = actions;
        this.requestStatus = requestStatus;
        this.distance = distance;
        this.isSender = isSender;
        this.isRead = isRead;
        this.senderId = senderId;
        this.senderUserName = senderUserName;
        this.senderPicture = senderPicture;
        this.senderFirstName = senderFirstName;
        this.senderLastName = senderLastName;
        this.receiverId = receiverId;
        this.receiverUserName = receiverUserName;
        this.receiverPicture = receiverPicture;
        this.receiverFirstName = receiverFirstName;
        this.receiverLastName = receiverLastName;
    }

    /**
     * These are overrides of DbModelData, so code holding only that type can read and change the
     * key, _state and _time of a request.
     */
    @Override
    public Long getId() {
        return id;
    }

    @Override
    public void setId(Long id) {
        this.id = id;
    }

    @Override
    public Integer get_state() {
        return _state;
    }

    @Override
    public void set_state(Integer _state) {
        this._state = _state;
    }

    @Override
    public Long get_time() {
        return _time;
    }

    @Override
    public void set_time(Long _time) {
        this._time = _time;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public Long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Long createdOn) {
        this.createdOn = createdOn;
    }

    public Long getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Long updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getRequestType() {
        return requestType;
    }

    public void setRequestType(String requestType) {
        this.requestType = requestType;
    }

    public String getMessageText() {
        return messageText;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public Integer getActions() {
        return actions;
    }

    public void setActions(Integer actions) {
        this.actions = actions;
    }

    public Integer getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(Integer requestStatus) {
        this.requestStatus = requestStatus;
    }

    public Integer getDistance() {
        return distance;
    }

    public void setDistance(Integer distance) {
        this.distance = distance;
    }

    public Byte getIsSender() {
        return isSender;
    }

    public void setIsSender(Byte isSender) {
        this.isSender = isSender;
    }

    public Byte getIsRead() {
        return isRead;
    }

    public void setIsRead(Byte isRead) {
        this.isRead = isRead;
    }

    public String getSenderId() {
        return senderId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public String getSenderUserName() {
        return senderUserName;
    }

    public void setSenderUserName(String senderUserName) {
        this.senderUserName = senderUserName;
    }

    public String getSenderPicture() {
        return senderPicture;
    }

    public void setSenderPicture(String senderPicture) {
        this.senderPicture = senderPicture;
    }

    public String getSenderFirstName() {
        return senderFirstName;
    }

    public void setSenderFirstName(String senderFirstName) {
        this.senderFirstName = senderFirstName;
    }

    public String getSenderLastName() {
        return senderLastName;
    }

    public void setSenderLastName(String senderLastName) {
        this.senderLastName = senderLastName;
    }

    public String getReceiverId() {
        return receiverId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public String getReceiverUserName() {
        return receiverUserName;
    }

    public void setReceiverUserName(String receiverUserName) {
        this.receiverUserName = receiverUserName;
    }

    public String getReceiverPicture() {
        return receiverPicture;
    }

    public void setReceiverPicture(String receiverPicture) {
        this.receiverPicture = receiverPicture;
    }

    public String getReceiverFirstName() {
        return receiverFirstName;
    }

    public void setReceiverFirstName(String receiverFirstName) {
        this.receiverFirstName = receiverFirstName;
    }

    public String getReceiverLastName() {
        return receiverLastName;
    }

    public void setReceiverLastName(String receiverLastName) {
        this.receiverLastName = receiverLastName;
    }

}
