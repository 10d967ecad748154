/*
 * Holds invite message templates keyed by channel label, filled from JSON through Gson's field
 * mapping or setMessages. getInviteMessageForType turns a Type into its lowercase label and looks
 * up the matching subject and message pair, and toString renders the whole map for logging. The
 * map must be set before any lookup.
 */
package com.weldero.api.v2.model.invite;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class InviteMessages {

	@SerializedName("messages")
	private HashMap<String, InviteMessage> messages;

	public void setMessages(HashMap<String, InviteMessage> messages) {
		this.messages = messages;
	}

	/**
	 * The key is the enum's label, lowercased, e.g. MASS_EMAIL gives "mass_email"; the result is
	 * null when the map has no entry under that key.
	 */
	public InviteMessage getInviteMessageForType(Type type) {
		return messages.get(type.toString().toLowerCase());
	}

	/**
	 * Gives the text "null" when no map is set; otherwise it prints one block per key, with the
	 * subject read through getSubject so a missing subject prints as empty.
	 */
	public String toString() {
		String retVal = "null";
		if (this.messages != null) {
			retVal = "{";
			for (final String type : this.messages.keySet()) {
				retVal += String.format("'%s' :\n\t{ 'subject' : '%s', 'message' : '%s' }\n", type, this.messages.get(type).getSubject(),
						this.messages.get(type).getMessage());
			}
			retVal += "}";
		}
		return retVal;

	}

	public enum Type {
		EMAIL("email"), SMS("sms"), MASS_EMAIL("mass_email"), TWITTER("twitter");

		private String value;

		Type(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return this.value;
		}
	}

	/**
	 * Inner (non-static) class holding the subject and body for one channel.
	 */
	public class InviteMessage {
		@SerializedName("subject")
		private String subject;

		@SerializedName("message")
		private String message;

		/**
		 * Substitutes an empty string for a null subject, while getMessage passes null through
		 * unchanged.
		 */
		public String getSubject() {
			return this.subject == null ? "" : this.subject;
		}

		public void setSubject(String subject) {
			this.subject = subject;
		}

		public String getMessage() {
			return this.message;
		}

		public void setMessage(String message) {
			this.message = message;
		}
	}
}
