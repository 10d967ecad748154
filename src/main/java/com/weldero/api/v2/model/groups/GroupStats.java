package com.weldero.api.v2.model.groups;

/**
 * Response of a group's stats request. Its content is not read.
 */
public class GroupStats {
}
