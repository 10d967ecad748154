/*
 * Has the same results type as GetMessagesResponse, a ConversationMessageList.
 */
package com.weldero.api.v1.response.messages;

import com.weldero.api.v1.model.ConversationMessageList;
import com.weldero.api.v1.response.BaseResponse;

public class GetUserMessagesResponse extends BaseResponse<ConversationMessageList>{
	
	
	
}
