/*
 * Names the profile pages that callers convert into pager positions.
 */
package com.weldero.app.user;

public enum ProfilePage {
    ABOUT,
    CARD,
    SOCIAL,
    LOCATION,
    CHAT,
}
