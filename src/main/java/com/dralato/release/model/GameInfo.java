/*
 * Immutable role record, every field text including the level, passed whole to createRole,
 * setGameInfo, levelUpdate, pay, logOut and exit.
 */
package com.dralato.release.model;

/**
 * 游戏角色信息
 */
public class GameInfo {
    /**
     * Nothing is checked here; null or empty values pass through as given.
     */
    private final String roleId, roleName, roleLevel, zoneId, zoneName;

    public GameInfo(String roleId, String roleName, String roleLevel, String zoneId, String zoneName) {
        this.roleId = roleId;
        this.roleName = roleName;
        this.roleLevel = roleLevel;
        this.zoneId = zoneId;
        this.zoneName = zoneName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getZoneId() {
        return zoneId;
    }

    public String getZoneName() {
        return zoneName;
    }
}
