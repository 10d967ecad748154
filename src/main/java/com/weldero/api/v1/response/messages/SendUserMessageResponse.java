/*
 * Reply to sending a user message; results become a UserMessage.
 */
package com.weldero.api.v1.response.messages;

import com.weldero.api.v1.model.UserMessage;
import com.weldero.api.v1.response.BaseResponse;

public class SendUserMessageResponse extends BaseResponse<UserMessage>{
	
}
