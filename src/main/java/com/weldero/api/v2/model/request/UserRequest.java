/*
 * Gson-mapped record of one request between users, with sender and receiver, timestamps, distance,
 * read flag and message text. The request type is kept as a raw string so that unknown values
 * survive deserialization; getRequestType converts it to RequestType only when asked and throws if
 * no constant matches. Status is kept as a raw Integer, and RequestStatus.typeForInteger turns
 * such a number into its constant.
 */
package com.weldero.api.v2.model.request;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.model.SrUser;
import com.weldero.api.v1.model.SrUserActions;
import com.weldero.api.v2.core.exceptions.SrApiRuntimeException;

public class UserRequest {

	@SerializedName("request_id")
	protected String requestId;

	@SerializedName("created_on")
	protected Long createdOn;

	@SerializedName("updated_on")
	protected Long updatedOn;

	@SerializedName("distance")
	protected Long distance;

	/**
	 * Stored as text, not as the enum, so deserialization never fails on a type this enum lacks.
	 */
	@SerializedName("request_type")
	protected String requestType;

	@SerializedName("status")
	protected Integer status;

	@SerializedName("sender")
	protected SrUser sender;

	@SerializedName("actions")
	protected SrUserActions actions;

	@SerializedName("is_read")
	protected Boolean isRead;

	/**
	 * Held as a Byte rather than a Boolean, so callers get the numeric value as sent.
	 */
	@SerializedName("is_sender")
	protected Byte isSender;

	@SerializedName("receiver")
	protected SrUser receiver;

	@SerializedName("message_text")
	protected String messageText;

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

	public Long getDistance() {
		return distance;
	}

	public void setDistance(Long distance) {
		this.distance = distance;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	/**
	 * Parses on every call through RequestType.from, so a stored value matching no constant, or a
	 * null value, throws SrApiRuntimeException here instead of at deserialization.
	 */
	public RequestType getRequestType() {
		return RequestType.from(this.requestType);
	}

	/**
	 * Stores the lowercased constant name, e.g. WHOAREYOU becomes "whoareyou"; getRequestType
	 * reads it back because the match ignores case.
	 */
	public void setRequestType(RequestType requestType) {
		this.requestType = requestType.toString().toLowerCase();
	}

	public Integer getStatus() {
		return this.status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Boolean isRead() {
		return this.isRead;
	}

	public void setRead(Boolean isRead) {
		this.isRead = isRead;
	}

	public SrUser getSender() {
		return sender;
	}

	public void setSender(SrUser sender) {
		this.sender = sender;
	}

	public SrUserActions getActions() {
		return actions;
	}

	public void setActions(SrUserActions actions) {
		this.actions = actions;
	}

	public String getMessageText() {
		return messageText;
	}

	public void setMessageText(String messageText) {
		this.messageText = messageText;
	}

	public SrUser getReceiver() {
		return receiver;
	}

	public void setReceiver(SrUser receiver) {
		this.receiver = receiver;
	}

	public Byte getIsSender() {
		return isSender;
	}

	public void setIsSender(Byte isSender) {
		this.isSender = isSender;
	}

	/**
	 * Raw overload with no validation: a bad string is kept and only fails later in
	 * getRequestType.
	 */
	public void setRequestType(String requestType) {
		this.requestType = requestType;
	}

	public enum RequestType {
		FRIEND, INFORMATION, WHOAREYOU, WHEREAREYOU, CHAT;

		/**
		 * Linear scan comparing constant names without regard to case, so "Chat" and "CHAT" both
		 * give CHAT; a null argument never matches and ends in the exception.
		 */
		public static RequestType from(String requestType) {
			for (RequestType type : values()) {
				if (type.toString().equalsIgnoreCase(requestType)) {
					return type;
				}
			}
			throw new SrApiRuntimeException("Failed to parse: " + requestType);
		}
	}

	/**
	 * Numeric codes for the request status field: 1 pending, 2 approved, 3 rejected, 4 ignored.
	 */
	public enum RequestStatus {
		PENDING(1), APPROVED(2), REJECTED(3), IGNORED(4);

		private Integer value;

		RequestStatus(Integer value) {
			this.value = value;
		}

		public Integer getValue() {
			return value;
		}

		/**
		 * Returns null, not an exception, when no constant's value matches, so callers must check
		 * for null.
		 */
		public static RequestStatus typeForInteger(Integer i) {
			for (RequestStatus item : RequestStatus.values()) {
				if (item.value == i)
					return item;
			}
			return null;
		}
	}

}
