/*
 * Records one address change: its time, the price difference, an image path, and the addresses
 * before and after. Each is an independent getter/setter field with no checks, and the class is
 * Serializable so the record moves through Java serialization whole.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.util.Date;

public class SpreadPrice implements Serializable {
	private String addresschangeId;
	private Date addresschangeTime;
	/**
	 * Held as a double, so amounts carry binary floating-point rounding, unlike the BigDecimal
	 * amounts in the bill beans.
	 */
	private double spreadPrice;
	private String imgPath;
	//改址前
	private String addressChangeBefore;
	//改址后
	private String addressChangeAfter;
	public String getAddresschangeId() {
		return addresschangeId;
	}
	public void setAddresschangeId(String addresschangeId) {
		this.addresschangeId = addresschangeId;
	}
	/**
	 * The stored Date is returned and accepted as the same mutable object, so changing it outside
	 * also changes this record.
	 */
	public Date getAddresschangeTime() {
		return addresschangeTime;
	}
	public void setAddresschangeTime(Date addresschangeTime) {
		this.addresschangeTime = addresschangeTime;
	}
	public double getSpreadPrice() {
		return spreadPrice;
	}
	public void setSpreadPrice(double spreadPrice) {
		this.spreadPrice = spreadPrice;
	}
	public String getImgPath() {
		return imgPath;
	}
	public void setImgPath(String imgPath) {
		this.imgPath = imgPath;
	}
	public String getAddressChangeBefore() {
		return addressChangeBefore;
	}
	public void setAddressChangeBefore(String addressChangeBefore) {
		this.addressChangeBefore = addressChangeBefore;
	}
	public String getAddressChangeAfter() {
		return addressChangeAfter;
	}
	public void setAddressChangeAfter(String addressChangeAfter) {
		this.addressChangeAfter = addressChangeAfter;
	}
}
