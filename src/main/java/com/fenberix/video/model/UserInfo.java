/*
 * Mutable holder for one user's access token, age, name, user id and conins value, filled through
 * setters after the no-argument constructor. The numeric fields are boxed Integer and Long, so
 * each reads null rather than zero until it is set. toString prints all five fields.
 */
package com.fenberix.video.model;

public class UserInfo {

	private String accessToken;
	private Integer age;
	private Long conins;
	private String name;
	private Long userid;

	public UserInfo() {
	}

	public String getAccessToken() {
		return accessToken;
	}

	public Integer getAge() {
		return age;
	}

	public Long getConins() {
		return conins;
	}

	public String getName() {
		return name;
	}

	public Long getUserid() {
		return userid;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setAge(Integer age) {
		this.age = age;
	}

	public void setConins(Long conins) {
		this.conins = conins;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	@Override
	public String toString() {
		return "UserInfo [accessToken=" + accessToken + ", age=" + age
				+ ", name=" + name + ", userid=" + userid + ", conins="
				+ conins + "]";
	}

}
