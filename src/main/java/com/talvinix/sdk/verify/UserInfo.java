/*
 * Serializable holder for a user's profile fields: id, nickname, gender, photo, location,
 * signature, title, levels and a playing flag, filled through the all-field constructor or setters
 * and read back through getters, with no logic or validation.
 */
package com.talvinix.sdk.verify;

import java.io.Serializable;

public class UserInfo implements Serializable {

	/**
	 * Fixed version ID keeps earlier serialized instances readable after compatible field changes;
	 * changing this value makes streams written before the change fail to deserialize.
	 */
	private static final long serialVersionUID = -7694300157728202777L;
	private String uid;
	private String nickname;
	private String gender;
	private String headphoto;
	private String province;
	private String city;
	private String signature;
	private String title;
	private String starLevel;
	private String memberlevel;
	/**
	 * The only non-String field; its accessors are named isPlaying and setPlaying.
	 */
	private boolean isPlaying;
	
	/**
	 * Leaves every String field null and isPlaying false, for callers that fill the object through
	 * setters.
	 */
	public UserInfo() {
		super();
	}
	
	/**
	 * Ten of the eleven parameters are Strings, so swapping two, such as province and city, still
	 * compiles but stores each value in the other field.
	 */
	public UserInfo(String uid, String nickname, String gender, String headphoto, String province, String city, String signature, String title, String starLevel, String memberlevel, boolean isPlaying) {
		super();
		this.uid = uid;
		this.nickname = nickname;
		this.gender = gender;
		this.headphoto = headphoto;
		this.province = province;
		this.city = city;
		this.signature = signature;
		this.title = title;
		this.starLevel = starLevel;
		this.memberlevel = memberlevel;
		this.isPlaying = isPlaying;
	}


	/**
	 * Exposes the class-wide serialization constant; it is not part of any instance's state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getCity() {
		return city;
	}
	public String getGender() {
		return gender;
	}
	public String getHeadphoto() {
		return headphoto;
	}
	public String getMemberlevel() {
		return memberlevel;
	}
	public String getNickname() {
		return nickname;
	}
	public String getProvince() {
		return province;
	}
	public String getSignature() {
		return signature;
	}
	public String getStarLevel() {
		return starLevel;
	}
	public String getTitle() {
		return title;
	}
	public String getUid() {
		return uid;
	}
	public boolean isPlaying() {
		return isPlaying;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setHeadphoto(String headphoto) {
		this.headphoto = headphoto;
	}
	public void setMemberlevel(String memberlevel) {
		this.memberlevel = memberlevel;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public void setPlaying(boolean isPlaying) {
		this.isPlaying = isPlaying;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setSignature(String signature) {
		this.signature = signature;
	}
	public void setStarLevel(String starLevel) {
		this.starLevel = starLevel;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setUid(String uid) {
		this.uid = uid;
	}
	
}
