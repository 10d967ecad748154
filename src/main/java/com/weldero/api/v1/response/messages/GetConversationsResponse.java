/*
 * Envelope whose results are deserialized as a ConversationList.
 */
package com.weldero.api.v1.response.messages;

import com.weldero.api.v1.model.ConversationList;
import com.weldero.api.v1.response.BaseResponse;

public class GetConversationsResponse extends BaseResponse<ConversationList> {

}
