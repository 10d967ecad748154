/*
 * Models a request between two users, such as a friend or chat request, with sender, receiver,
 * actions, timestamps, distance, a read flag, a status code and a type string. The type is stored
 * as a lowercase string and parsed into RequestType when read. The status stays a raw Integer that
 * RequestStatus can decode.
 */
package com.weldero.api.v1.model;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.exceptions.SrApiRuntimeException;

public class SrInformationRequest {
	
	@SerializedName("actions")
	protected SrUserActions actions;
	
	@SerializedName("created_on")
	protected Long createdOn;
	
	@SerializedName("updated_on")
	protected Long updatedOn;
	
	@SerializedName("distance")
	protected Long distance;
	
	@SerializedName("is_read")
	protected Boolean isRead;
	
	@SerializedName("request_id")
	protected String requestId;
	
	/**
	 * Kept as a raw string so Gson reads it directly. getRequestType parses it, and the
	 * RequestType setter writes the lowercase constant name, so CHAT becomes "chat".
	 */
	@SerializedName("request_type")
	protected String requestType;
	
	@SerializedName("status")
	protected Integer status;
	
	@SerializedName("sender")
	protected SrUser sender;
	
	@SerializedName("message_text")
	protected String messageText;
	
	@SerializedName("receiver")
	protected SrUser receiver;
	
	/**
	 * Held as a Byte rather than a Boolean; no mapping to true or false is done here.
	 */
	@SerializedName("is_sender")
	protected Byte isSender;

	/**
	 * Numeric status codes 1 to 4 for PENDING, APPROVED, REJECTED and IGNORED; the status field
	 * itself holds only the Integer.
	 */
	public enum RequestStatus {
	    PENDING(1),
	    APPROVED(2),
	    REJECTED(3),
	    IGNORED(4);

	    private Integer value;

	    RequestStatus(Integer value) {
	        this.value = value;
	    }

	    public Integer getValue() {
	        return value;
	    }

		/**
		 * Returns null when no constant carries the value, unlike RequestType.from, which throws.
		 */
		public static  RequestStatus typeForInteger(Integer val) {
			for (RequestStatus type : RequestStatus.values()) {
				if (type.value == val) {
					return type;
				}
			}

			return null;
		}
	}
	
	public enum RequestType {
		FRIEND,
		INFORMATION,
		WHOAREYOU,
		WHEREAREYOU,
		CHAT;
		
		/**
		 * Matches the constant name without regard to case, so "WhoAreYou" gives WHOAREYOU. Any
		 * input with no match, including null, throws SrApiRuntimeException.
		 */
		public static RequestType from(final String requestType) {
			for (RequestType type: values()) {
				if (type.toString().equalsIgnoreCase(requestType))
					return type;
			}
			throw new SrApiRuntimeException("Failed to parse: " + requestType);
		}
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

	public RequestType getRequestType() {
		return RequestType.from(requestType);
	}

	public void setRequestType(RequestType requestType) {
		this.requestType = requestType.toString().toLowerCase();
	}
	
	/**
	 * Stores the string unchecked, so a bad value only fails later, in getRequestType.
	 */
	public void setRequestType(String requestType) {
	    this.requestType = requestType;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Boolean isRead() {
		return isRead;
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
}
