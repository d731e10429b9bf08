/*
 * Stand-in for the platform SDK's player data report: the setters SdkManager calls.
 */
package com.talvinix.sdk;

public class UserExtraData {
	private int dataType;
	private int moneyNum;
	private long roleCreateTime;
	private String roleID;
	private String roleLevel;
	private long roleLevelUpTime;
	private int serverID;
	private String serverName;
	private String roleName;

	public void setDataType(int dataType) {
		this.dataType = dataType;
	}

	public void setMoneyNum(int moneyNum) {
		this.moneyNum = moneyNum;
	}

	public void setRoleCreateTime(long roleCreateTime) {
		this.roleCreateTime = roleCreateTime;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleLevelUpTime(long roleLevelUpTime) {
		this.roleLevelUpTime = roleLevelUpTime;
	}

	public void setServerID(int serverID) {
		this.serverID = serverID;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	@Override
	public String toString() {
		return "UserExtraData [dataType=" + dataType + ", roleID=" + roleID + ", roleName="
				+ roleName + ", roleLevel=" + roleLevel + ", serverID=" + serverID
				+ ", serverName=" + serverName + ", moneyNum=" + moneyNum + ", roleCreateTime="
				+ roleCreateTime + ", roleLevelUpTime=" + roleLevelUpTime + "]";
	}
}
