/*
 * Message-read reply whose results are deserialized as a ConversationMessageList.
 */
package com.weldero.api.v1.response.messages;

import com.weldero.api.v1.model.ConversationMessageList;
import com.weldero.api.v1.response.BaseResponse;

public class MessageReadResponse extends BaseResponse<ConversationMessageList>{

}
