/*
 * Names a list of Chat values as its own type, adding no behavior.
 */
package com.weldero.api.v2.model.chat;

import java.util.ArrayList;

public class ChatList extends ArrayList<Chat> { }
