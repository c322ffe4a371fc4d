/*
 * Holds one chartered order as a flat set of fields with plain getters and setters, so a caller
 * fills it field by field and reads it back. No method checks, converts or derives anything. Each
 * setter stores exactly what it gets and each getter returns it as stored, so prices, times and
 * most flags stay Strings in whatever form they arrived. No rule ties fields together: the
 * passenger list, the two passenger counts and the several start and end location fields are all
 * filled and read on their own.
 */
package com.elbevo.driver.bean;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * Serializable with no explicit serialVersionUID, so Java derives one from the class's members;
 * adding, removing or retyping a field makes instances serialized with the older shape fail to
 * deserialize.
 */
public class CharteredDetailBean implements Serializable {
    private  String id;//订单id

    private String passengerId;
    /**
     * The setter keeps the caller's list reference and the getter hands back that same reference.
     * Changes made to the list after setting are seen through the bean. The field is null until
     * set.
     */
    private List<CharteredPerson> passengerList; //乘坐人list
    private String sourceId;
    private String createTime;

    /**
     * Dates and times here and in departTime, createTime, endTime, startTime and
     * estimatedTimeOfDeparture are kept as raw Strings with no parsing. Any ordering or arithmetic
     * on them needs the caller to parse them first.
     */
    private String startDate; //日期
    /**
     * The int fields orderGenre, status and orderType default to 0 before any setter runs, so a 0
     * read back cannot be told apart from a value never set.
     */
    private int orderGenre;
    private String brand; //汽车品牌
    private String model;
    private int status; //订单状态
    /**
     * startPosition, startAddress and startLocation, with their end counterparts, are separate
     * fields. Setting one never updates another, so a reader must use the same field the writer
     * filled.
     */
    private String startPosition; //出发地点
    private String endPosition; //目的地点
    private String startCity; //出发城市
    private String endCity;//目的城市
    private String startAddress; //出发地点
    private String endAddress; //目的地点
    private String driverId;
    private String driverName; //司机姓名
    private String driverPhone; //司机电话
    private String departTime; //预计出发时间
    private String seatNum; //座位号
    private String seatId; //座位id
    /**
     * Money amounts in this class are Strings. To compute with one, parse it first, for example
     * new BigDecimal("12.50"). That constructor throws NullPointerException on null and
     * NumberFormatException on an empty or non-numeric string.
     */
    private String seatPrice;
    private String orderNum; //订单编号
    private String orderSource;
    private String charge;
    private String payWay; //支付方式
    /**
     * isEvaluate, isPay and isAddressChange are text rather than booleans, so their values must be
     * compared as strings.
     */
    private String isEvaluate;
    private String totalPrice; //乘坐价格
    private int orderType;
    private String name; //乘坐人（姓名）
    private String phone; //乘车人电话
    private String shiftNum;
    private String carNum;
    /**
     * These declaration statuses and the shunt statuses below are Strings, kept apart from the int
     * status field, and nothing here relates them.
     */
    private String pickupDeclarationStatus;   //接客申报状态
    private String deliveryDeclarationStatus;  //送客申报状态


    private String passengerName; //乘车人
    private String shiftId; //班次ID
    private String lineId; //线路ID
    private String passengerPhone; //乘车人电话
    private String actualPrice; //实付额度
    private String endTime;  //结束时间
    private String deliveryShuntStatus;
    private String pickupShuntStatus;

    private String startLocation; //出发地点
    private String endLocation; //目的地点
    private String userId;
    private String payChannel; //支付渠道
    private String isPay; //是否支付
    private String differencePrice; //差额
    /**
     * passengerNum and passengerSize are plain ints set on their own. Neither is computed from
     * passengerList, so they can disagree with its size.
     */
    private int passengerNum; //乘车人数
    private int passengerSize;
    private String endorseNum;


    private String isAddressChange;
    private String integralDeduction; //积分抵扣
    /**
     * Stored as text, so it must be parsed before use as a number of minutes.
     */
    private String aheadMinutes; //提前分钟

    private String refundPrice;
    private String startStationId;
    private String endStationId;

    private String estimatedTimeOfDeparture;
    private String dispatcherPhone;

    private String orderTotalPrice;
    private String deliveryPrice;
    private String pickUpPrice;

    private String idType; //证件类型
    private String idNum; //证件号

    private String startTime; //开始时间

    private String driverAvatar; //头像

    public String getDepartTime() {
        return departTime;
    }

    public void setDepartTime(String departTime) {
        this.departTime = departTime;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getShiftNum() {
        return shiftNum;
    }

    public void setShiftNum(String shiftNum) {
        this.shiftNum = shiftNum;
    }

    /**
     * Reads intercityPhone, which is declared further down. Java allows a field to be declared
     * anywhere in the class body, so its position does not matter here.
     */
    public String getIntercityPhone() {
        return intercityPhone;
    }

    public void setIntercityPhone(String intercityPhone) {
        this.intercityPhone = intercityPhone;
    }

    private  String intercityPhone;

    public String getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(String startPosition) {
        this.startPosition = startPosition;
    }

    public String getDispatcherPhone() {
        return dispatcherPhone;
    }

    public void setDispatcherPhone(String dispatcherPhone) {
        this.dispatcherPhone = dispatcherPhone;
    }

    public String getSeatNum() {
        return seatNum;
    }

    public void setSeatNum(String seatNum) {
        this.seatNum = seatNum;
    }

    public String getDeliveryShuntStatus() {
        return deliveryShuntStatus;
    }

    public void setDeliveryShuntStatus(String deliveryShuntStatus) {
        this.deliveryShuntStatus = deliveryShuntStatus;
    }

    /**
     * Returns the only BigDecimal amount in this class, while the other prices are Strings; it is
     * null until setPrice runs.
     */
    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getAheadMinutes() {
        return aheadMinutes;
    }

    public void setAheadMinutes(String aheadMinutes) {
        this.aheadMinutes = aheadMinutes;
    }

    public String getIsAddressChange() {
        return isAddressChange;
    }

    public void setIsAddressChange(String isAddressChange) {
        this.isAddressChange = isAddressChange;
    }

    public String getIntegralDeduction() {
        return integralDeduction;
    }

    public void setIntegralDeduction(String integralDeduction) {
        this.integralDeduction = integralDeduction;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSeatPrice() {
        return seatPrice;
    }

    public void setSeatPrice(String seatPrice) {
        this.seatPrice = seatPrice;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getIdNum() {
        return idNum;
    }

    public void setIdNum(String idNum) {
        this.idNum = idNum;
    }

    public String getEndLocation() {
        return endLocation;
    }

    public void setEndLocation(String endLocation) {
        this.endLocation = endLocation;
    }

    public String getEndorseNum() {
        return endorseNum;
    }

    public void setEndorseNum(String endorseNum) {
        this.endorseNum = endorseNum;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String idType) {
        this.idType = idType;
    }

    public String getStartAddress() {
        return startAddress;
    }

    public void setStartAddress(String startAddress) {
        this.startAddress = startAddress;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public void setOrderTotalPrice(String orderTotalPrice) {
        this.orderTotalPrice = orderTotalPrice;
    }

    public String getPickupShuntStatus() {
        return pickupShuntStatus;
    }

    public void setPickupShuntStatus(String pickupShuntStatus) {
        this.pickupShuntStatus = pickupShuntStatus;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * price and companyId sit among the accessors but are ordinary instance fields like the ones
     * declared at the top.
     */
    private  BigDecimal price;
    private String companyId;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }



    public void setName(String name) {
        this.name = name;
    }

    public String getEndStationId() {
        return endStationId;
    }

    public void setEndStationId(String endStationId) {
        this.endStationId = endStationId;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getStartDate() { return startDate; }

    public void setStartDate(String startDate) { this.startDate = startDate; }

    public String getEndAddress() { return endAddress; }

    public void setEndAddress(String endAddress) { this.endAddress = endAddress; }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getIsEvaluate() {
        return isEvaluate;
    }


    public void setIsEvaluate(String isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getEndCity() {
        return endCity;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public String getEstimatedTimeOfDeparture() {
        return estimatedTimeOfDeparture;
    }

    public void setEstimatedTimeOfDeparture(String estimatedTimeOfDeparture) {
        this.estimatedTimeOfDeparture = estimatedTimeOfDeparture;
    }

    public String getPassengerPhone() {
        return passengerPhone;
    }

    public void setPassengerPhone(String passengerPhone) {
        this.passengerPhone = passengerPhone;
    }

    public String getPickupDeclarationStatus() {
        return pickupDeclarationStatus;
    }

    public void setPickupDeclarationStatus(String pickupDeclarationStatus) {
        this.pickupDeclarationStatus = pickupDeclarationStatus;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public void setStartLocation(String startLocation) {
        this.startLocation = startLocation;
    }

    public String getDifferencePrice() {
        return differencePrice;
    }

    public void setDifferencePrice(String differencePrice) {
        this.differencePrice = differencePrice;
    }

    public String getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(String endPosition) {
        this.endPosition = endPosition;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartCity() {
        return startCity;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public String getShiftId() {
        return shiftId;
    }

    public void setShiftId(String shiftId) {
        this.shiftId = shiftId;
    }

    public String getPickUpPrice() {
        return pickUpPrice;
    }

    public void setPickUpPrice(String pickUpPrice) {
        this.pickUpPrice = pickUpPrice;
    }

    public String getOrderSource() {
        return orderSource;
    }

    public void setOrderSource(String orderSource) {
        this.orderSource = orderSource;
    }

    public String getIsPay() {
        return isPay;
    }

    public void setIsPay(String isPay) {
        this.isPay = isPay;
    }

    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    public String getCarNum() {
        return carNum;
    }

    public void setCarNum(String carNum) {
        this.carNum = carNum;
    }

    public String getLineId() {
        return lineId;
    }

    public void setLineId(String lineId) {
        this.lineId = lineId;
    }

    public int getOrderGenre() {
        return orderGenre;
    }

    public void setOrderGenre(int orderGenre) {
        this.orderGenre = orderGenre;
    }

    public String getDeliveryPrice() {
        return deliveryPrice;
    }

    public void setDeliveryPrice(String deliveryPrice) {
        this.deliveryPrice = deliveryPrice;
    }

    public int getPassengerNum() {
        return passengerNum;
    }

    public void setPassengerNum(int passengerNum) {
        this.passengerNum = passengerNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getDeliveryDeclarationStatus() {
        return deliveryDeclarationStatus;
    }

    public void setDeliveryDeclarationStatus(String deliveryDeclarationStatus) {
        this.deliveryDeclarationStatus = deliveryDeclarationStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPassengerId() {
        return passengerId;
    }

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public String getDriverAvatar() {
        return driverAvatar;
    }

    public void setDriverAvatar(String driverAvatar) {
        this.driverAvatar = driverAvatar;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public String getSeatId() {
        return seatId;
    }

    public void setSeatId(String seatId) {
        this.seatId = seatId;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartStationId() {
        return startStationId;
    }

    public void setStartStationId(String startStationId) {
        this.startStationId = startStationId;
    }

    /**
     * Returns the stored reference itself, which may be null, so callers should check before
     * iterating.
     */
    public List<CharteredPerson> getPassengerList() {
        return passengerList;
    }

    public void setPassengerList(List<CharteredPerson> passengerList) {
        this.passengerList = passengerList;
    }

    /**
     * Returns the stored count, not passengerList.size().
     */
    public int getPassengerSize() {
        return passengerSize;
    }

    public void setPassengerSize(int passengerSize) {
        this.passengerSize = passengerSize;
    }
}
