/*
 * Per-user settings row stored by the ORM in "setting_table" with an auto-incremented key, holding
 * fingerprint, gesture-lock, voice and vibration switches.
 */
package com.team.jufou.entity;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;
import com.team.jufou.utils.config.LocalConfig;

@Table("setting_table")
public class SettingInfo {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public long id;
    /**
     * Filled at construction from LocalConfig's current user, so getUserInfo() must be non-null
     * whenever an instance is created, or construction throws NullPointerException.
     */
    public String userId= LocalConfig.getInstance().getUserInfo().id;
    public boolean fingerprint = false;

    public boolean gesture = false;
    public String gesturePwd = "";
    public boolean openVoice = true;
    public boolean openShock = true;

}
