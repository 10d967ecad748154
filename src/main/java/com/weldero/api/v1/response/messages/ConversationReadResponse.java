/*
 * Conversation-read reply whose results are typed as the Empty model.
 */
package com.weldero.api.v1.response.messages;

import com.weldero.api.v1.model.Empty;
import com.weldero.api.v1.response.BaseResponse;

public class ConversationReadResponse extends BaseResponse<Empty> {
	
}
