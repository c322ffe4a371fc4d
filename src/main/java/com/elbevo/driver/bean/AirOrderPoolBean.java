/*
 * Holds one order as a flat, Serializable record with much the same order fields as
 * AirOrderDeatils.Data, without a response envelope, plus orderMold, discountPrice,
 * dispatcherWorkbench and sendType. Each setter stores its argument as given and each getter
 * returns it unchanged, with no validation or conversion. Several shared names have different
 * types here: actualPrice, preferentialPrice, orderSource and isEvaluate are Strings. Moving
 * values between the two classes therefore needs parsing or formatting field by field.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;

/**
 * Every field is a String, int or double, so default Java serialization writes the whole object.
 * With no serialVersionUID declared, the runtime derives one from the class's shape, so adding,
 * removing or retyping a field changes it, and streams written with the earlier shape fail to read
 * back.
 */
public class AirOrderPoolBean implements Serializable {

    /**
     * Time fields such as createTime, receivingTime, pickupTime and payTime are plain Strings.
     * Their format is set by whoever fills them, and nothing here parses or orders them.
     */
    private String createTime;
    private String cancleTime;
    private String aboardTime;
    private String timeStamp;
    private String sendTime;
    private String estimatedTimeOfDeparture;
    private String userId;
    private String driverPhone;
    private String note;
    private String isCancel;
    private String debusTime;
    private String userName;
    private String isAutonym;
    private String price;
    private String orderMold;
    /**
     * totalPrice is the only double among the price fields here; price, couponPrice,
     * discountPrice, preferentialPrice, totalFee and actualPrice are Strings. An unset total reads
     * back as 0.0, while an unset String amount reads back as null.
     */
    private double totalPrice;
    private String receivingTime;
    private String couponPrice;
    /**
     * orderType, status and carSeatNum are int and read back as 0 when never set, so an order
     * whose status was never filled cannot be told apart from one with status 0.
     */
    private int orderType;
    private String vehicleColor;
    private String transactionId;
    private String debusAddressLocation;
    /**
     * Here orderSource is a String, while AirOrderDeatils.Data holds it as an int. Copying a value
     * such as "2" across needs Integer.parseInt, which throws NumberFormatException on non-numeric
     * text and on null.
     */
    private String orderSource;
    private String startAddressLocation;
    private String totalFee;
    private String preferentialPrice;
    private String driverId;
    private String payTime;
    private String carModelName;
    private String id;
    private String startAddress;
    private int status;
    /**
     * discountPrice sits beside couponPrice and preferentialPrice with no code relating them; each
     * is stored and returned independently.
     */
    private String discountPrice;
    private String dispatcherId;
    private String shuttleOrderType;
    private String driverName;
    private String payChannel;
    private String debusAddress;
    private String aboardAddress;
    private String pickupTime;
    private String isEvaluate;
    private String brand;
    private String phone;
    private String driverAvatar;
    private String aboardAddressLocation;
    private String carNum;
    private String userIdNum;
    private String endAddressLocation;
    private String orderNum;
    private String orderTime;
    private String payStatus;
    private String createTimeEnd;
    private int carSeatNum;
    private String createTimeStamp;
    private String endAddress;
    private String userRealName;
    /**
     * Held as free text; nothing here checks it against dispatcherId.
     */
    private String dispatcherWorkbench;
    private String integral;
    private String integralCount;
    private String actualPrice;

    /**
     * id and orderNum are separate Strings with no link enforced here, so two beans can share one
     * and differ in the other.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserIdNum(String userIdNum) {
        this.userIdNum = userIdNum;
    }

    public String getUserIdNum() {
        return userIdNum;
    }

    public void setIsAutonym(String isAutonym) {
        this.isAutonym = isAutonym;
    }

    public String getIsAutonym() {
        return isAutonym;
    }

    /**
     * Any int is stored with no range check, and getStatus returns exactly this value. 0 is also
     * what an unset status reads as.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setCarModelName(String carModelName) {
        this.carModelName = carModelName;
    }

    public String getCarModelName() {
        return carModelName;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setEstimatedTimeOfDeparture(String estimatedTimeOfDeparture) {
        this.estimatedTimeOfDeparture = estimatedTimeOfDeparture;
    }

    public String getEstimatedTimeOfDeparture() {
        return estimatedTimeOfDeparture;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getDriverId() {
        return driverId;
    }

    public void setVehicleColor(String vehicleColor) {
        this.vehicleColor = vehicleColor;
    }

    public String getVehicleColor() {
        return vehicleColor;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getCarNum() {
        return carNum;
    }

    /**
     * Accepts any int, 0 and negatives included; nothing compares it with other fields.
     */
    public void setCarSeatNum(int carSeatNum) {
        this.carSeatNum = carSeatNum;
    }

    public int getCarSeatNum() {
        return carSeatNum;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setEndAddress(String endAddress) {
        this.endAddress = endAddress;
    }

    public String getEndAddress() {
        return endAddress;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }

    /**
     * Stores the double without rounding. Parsing "0.1" and "0.2" and adding them yields
     * 0.30000000000000004, so a total derived from the String amounts should be formatted before
     * display.
     */
    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }

    public void setStartAddressLocation(String startAddressLocation) {
        this.startAddressLocation = startAddressLocation;
    }

    public String getStartAddressLocation() {
        return startAddressLocation;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setEndAddressLocation(String endAddressLocation) {
        this.endAddressLocation = endAddressLocation;
    }

    public String getEndAddressLocation() {
        return endAddressLocation;
    }

    public void setCreateTimeStamp(String createTimeStamp) {
        this.createTimeStamp = createTimeStamp;
    }

    public String getCreateTimeStamp() {
        return createTimeStamp;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setReceivingTime(String receivingTime) {
        this.receivingTime = receivingTime;
    }

    public String getReceivingTime() {
        return receivingTime;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public String getSendTime() {
        return sendTime;
    }

    public void setPickupTime(String pickupTime) {
        this.pickupTime = pickupTime;
    }

    public String getPickupTime() {
        return pickupTime;
    }

    public void setAboardTime(String aboardTime) {
        this.aboardTime = aboardTime;
    }

    public String getAboardTime() {
        return aboardTime;
    }

    public void setDebusTime(String debusTime) {
        this.debusTime = debusTime;
    }

    public String getDebusTime() {
        return debusTime;
    }

    public void setCancleTime(String cancleTime) {
        this.cancleTime = cancleTime;
    }

    public String getCancleTime() {
        return cancleTime;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTotalFee(String totalFee) {
        this.totalFee = totalFee;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    /**
     * Takes a String, unlike the double in AirOrderDeatils.Data, so a number copied from there
     * must be formatted first, and String.valueOf(0.0) gives "0.0" rather than "0".
     */
    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    /**
     * Coupon, discount and preferential amounts are all text here, so summing them means parsing
     * each, and Double.parseDouble throws on null or non-numeric text.
     */
    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setIsCancel(String isCancel) {
        this.isCancel = isCancel;
    }

    public String getIsCancel() {
        return isCancel;
    }

    public void setCreateTimeEnd(String createTimeEnd) {
        this.createTimeEnd = createTimeEnd;
    }

    public String getCreateTimeEnd() {
        return createTimeEnd;
    }

    /**
     * isEvaluate is a String here, so null means never set, whereas the int version in
     * AirOrderDeatils.Data reads back as 0 in that case.
     */
    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getIsEvaluate() {
        return isEvaluate;
    }

    public void setDispatcherId(String dispatcherId) {
        this.dispatcherId = dispatcherId;
    }

    public String getDispatcherId() {
        return dispatcherId;
    }


    public void setDispatcherWorkbench(String dispatcherWorkbench) {
        this.dispatcherWorkbench = dispatcherWorkbench;
    }

    public String getDispatcherWorkbench() {
        return dispatcherWorkbench;
    }

    public void setShuttleOrderType(String shuttleOrderType) {
        this.shuttleOrderType = shuttleOrderType;
    }

    public String getShuttleOrderType() {
        return shuttleOrderType;
    }

    public void setAboardAddress(String aboardAddress) {
        this.aboardAddress = aboardAddress;
    }

    public String getAboardAddress() {
        return aboardAddress;
    }

    public void setAboardAddressLocation(String aboardAddressLocation) {
        this.aboardAddressLocation = aboardAddressLocation;
    }

    public String getAboardAddressLocation() {
        return aboardAddressLocation;
    }

    public void setDebusAddress(String debusAddress) {
        this.debusAddress = debusAddress;
    }

    public String getDebusAddress() {
        return debusAddress;
    }

    public void setDebusAddressLocation(String debusAddressLocation) {
        this.debusAddressLocation = debusAddressLocation;
    }

    public String getDebusAddressLocation() {
        return debusAddressLocation;
    }

    /**
     * Declared among the methods rather than with the other fields. Its position has no effect,
     * and like them it starts as null.
     */
    private String sendType;

    /**
     * Any text is accepted. orderMold and orderType are set and read independently, and nothing
     * here keeps them in step.
     */
    public void setOrderMold(String orderMold) {
        this.orderMold = orderMold;
    }

    public String getOrderMold() {
        return orderMold;
    }

    public void setSendType(String sendType) {
        this.sendType = sendType;
    }

    public String getSendType() {
        return sendType;
    }

    /**
     * Stored as text like integralCount. Neither is checked for being numeric, and setting one
     * leaves the other unchanged.
     */
    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegralCount(String integralCount) {
        this.integralCount = integralCount;
    }

    public String getIntegralCount() {
        return integralCount;
    }

    /**
     * Returns the text as stored. A caller needing a number parses it and must handle null, since
     * the field starts null and setActualPrice accepts null.
     */
    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }
}
