/*
 * Reply to sending a conversation message; results map onto a ConversationMessageResponse.
 */
package com.weldero.api.v1.response.messages;

import com.weldero.api.v1.model.ConversationMessageResponse;
import com.weldero.api.v1.response.BaseResponse;

public class SendConversationMessageResponse extends BaseResponse<ConversationMessageResponse> {
}
