package com.weldero.api.v2.model.usercards;

import java.util.LinkedList;

/**
 * Concrete LinkedList of UserCard entries with no added members.
 */
public class UserCardList extends LinkedList<UserCard> {

}
