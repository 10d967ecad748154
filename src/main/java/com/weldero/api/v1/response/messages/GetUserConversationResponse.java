/*
 * Envelope for one user's conversation: results are a JSON object whose conversation key is read
 * into a Conversation, which HasConversation's getConversation returns.
 */
package com.weldero.api.v1.response.messages;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v1.model.Conversation;
import com.weldero.api.v1.response.BaseResponse;

public class GetUserConversationResponse extends BaseResponse<GetUserConversationResponse.HasConversation> {

	public static class HasConversation {

		@SerializedName("conversation")
		protected Conversation conversation;
		
		public Conversation getConversation() {
			return conversation;
		}
	}
}
