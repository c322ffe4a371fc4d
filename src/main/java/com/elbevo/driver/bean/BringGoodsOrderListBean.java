/*
 * Holds a paged list of order records in three levels: an outer envelope with code and msg strings
 * plus a DataBean, a DataBean with four page counters and a List of ListBean entries, and a
 * ListBean per order with its fields. Every method is a plain getter or setter, so nothing is
 * computed, validated or copied, and values come out exactly as they were put in. Fields start at
 * Java defaults (null, 0, 0.0). The one exception is description, which starts as an empty string.
 * Readers walk getData(), then getList(), then each entry's getters, and must handle null at each
 * step because nothing is filled until set.
 */
package com.elbevo.driver.bean;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance has code, msg and data all
 * null. No equals, hashCode or toString is overridden, so two envelopes holding equal values are
 * still unequal under equals, and printing one shows the class name and a hash, not its contents.
 */
public class BringGoodsOrderListBean {

    /**
     * Stored as text, so a check against it must compare strings. For example,
     * "200".equals(getCode()) works and also tolerates null, while comparing with the int 200
     * cannot match. It stays null until setCode runs.
     */
    private String code;
    /**
     * Text carried next to code; nothing here ties the two together or fills one from the other.
     */
    private String msg;
    /**
     * Null on a new envelope, so code reaching the counters or the list through getData() must
     * test it first or hit a NullPointerException.
     */
    private DataBean data;

    /**
     * Returns the stored string unchanged, or null if setCode was never called.
     */
    public String getCode() {
        return code;
    }

    /**
     * Assigns without trimming or checks, so an empty or null code is kept as given.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the returned object
     * are seen by every later getData() call.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the reference without checks; passing null returns this field to its starting
     * state.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Declared static, so it can be created on its own with new BringGoodsOrderListBean.DataBean()
     * and keeps no hidden reference to an enclosing envelope. It carries one page of results: four
     * int counters and the entries list.
     */
    public static class DataBean {

        /**
         * The four counters default to 0 and are independent; nothing derives pages from total and
         * pageSize. After setTotal(25) and setPageSize(10), getPages() still returns 0 until
         * setPages is called. A check such as pageNum < pages is only meaningful if all were set
         * consistently.
         */
        private int pageSize;
        private int pageNum;
        private int pages;
        private int total;
        /**
         * Null until setList runs, which differs from an empty list. Iterating a null list throws,
         * while an empty list simply yields no entries.
         */
        private List<ListBean> list;

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * Returns the page number as set. This class does not fix whether numbering begins at 0 or
         * 1, so code paging forward must use the convention the value was produced with.
         */
        public int getPageNum() {
            return pageNum;
        }

        /**
         * No range check: zero or negative values are stored unchanged.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public int getPages() {
            return pages;
        }

        /**
         * No check against total or pageSize happens here; the value is taken as is.
         */
        public void setPages(int pages) {
            this.pages = pages;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Being an int, total cannot exceed 2147483647; larger counts cannot be held in this
         * field.
         */
        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Hands back the same list object held in the field. Adding or removing entries through it
         * changes this DataBean's contents, and the result is null when the list was never set.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Keeps the caller's list reference rather than copying it, so later edits the caller
         * makes to that list show up here too.
         */
        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One order entry, also static, so it is created without a DataBean instance. The String
         * fields are id, orderNum, description, logisticsType, logisticsWeight, senderPhone and
         * recipientsPhone. status is an int and price is a double. Every other field is typed
         * Object and carries whatever value was assigned.
         */
        public static class ListBean {

            /**
             * Text identifier of the entry, null on a new instance. Nothing here checks it for
             * uniqueness across the list, so duplicates are kept as given.
             */
            private String id;
            /**
             * Object fields like this one accept any value, so a reader must test for null and
             * then check the runtime type or call toString() before use. A cast to the wrong type
             * fails with ClassCastException at the cast, not when the value was set.
             */
            private Object driverId;
            private Object driverAvatar;
            private Object driverName;
            /**
             * Kept as a String, so leading zeros or letters in the number survive unchanged.
             */
            private String orderNum;
            private Object orderType;
            /**
             * A plain int defaulting to 0, so an entry whose status was never set cannot be told
             * apart from one set to 0. This class maps no number to any meaning.
             */
            private int status;
            private Object startTime;
            private Object startDate;
            private Object startAddress;
            private Object endAddress;
            private Object startCity;
            private Object endCity;
            private Object seatNum;
            /**
             * A double defaulting to 0.0, so an unset price reads the same as a zero price. Binary
             * floating point cannot hold most decimal fractions exactly; for example, 0.1 + 0.2
             * gives 0.30000000000000004, so summed prices may need rounding before display.
             */
            private double price;
            private Object pickupShuntStatus;
            private Object deliveryShuntStatus;
            private Object pickupDeclarationStatus;
            private Object deliveryDeclarationStatus;
            private Object estimatedTimeOfDeparture;
            private Object startStationId;
            private Object endStationId;
            private Object name;
            private Object phone;
            /**
             * The location and position fields are Object; no coordinate type or parsing is
             * applied here, so their shape depends entirely on what was assigned.
             */
            private Object startLocation;
            private Object endLocation;
            /**
             * Flag-like fields such as this one, isEvaluate, isAddressChange and isChild are
             * Object, not boolean. Boolean.TRUE.equals(getIsPay()) is true only when a Boolean
             * true was stored, so a number or string stored there needs its own check.
             */
            private Object isPay;
            private Object shiftNum;
            private Object createTime;
            /**
             * These price fields, unlike price, are Object, so arithmetic on them needs a
             * conversion first. Nothing here relates any of them to price or to each other, so a
             * total is never recomputed from its parts.
             */
            private Object seatPrice;
            private Object pickUpPrice;
            private Object deliveryPrice;
            private Object totalPrice;
            private Object payChannel;
            private Object endorseNum;
            private Object seatId;
            private Object intercityPhone;
            private Object shiftId;
            private Object endTime;
            private Object aheadMinutes;
            private Object carNum;
            private Object brand;
            private Object model;
            private Object dispatcherPhone;
            private Object passengerName;
            private Object passengerPhone;
            private Object idNum;
            private Object idType;
            private Object payWay;
            private Object isEvaluate;
            private Object actualPrice;
            private Object orderSource;
            private Object driverOpenid;
            private Object sourceId;
            private Object passengerId;
            private Object userId;
            private Object companyId;
            private Object charge;
            private Object refundPrice;
            private Object orderTotalPrice;
            private Object startPosition;
            private Object endPosition;
            private Object driverPhone;
            private Object differencePrice;
            private Object isAddressChange;
            private Object integralDeduction;
            private Object lineId;
            private Object isChild;
            private Object orderGenre;
            /**
             * Typed Object, so using it as a count needs a null check and a conversion.
             */
            private Object passengerNum;
            private Object departTime;
            private Object payChannelofTailored;
            /**
             * The only field given an initial value: a new entry returns "" from getDescription()
             * instead of null, so getDescription().length() is 0 without a null check. Calling
             * setDescription(null) removes that guarantee.
             */
            private String description = "";
            private Object preferentialPrice;
            private Object beginTime;
            private Object debusTime;
            private Object companyName;
            private Object userName;
            private Object userType;
            private Object dispatcherId;
            /**
             * Typed Object despite holding a list-like value, so iterating it needs a type check
             * and cast. Nothing keeps it consistent with passengerSize or passengerNum.
             */
            private Object passengerList;
            private Object passengerSize;
            private Object transactionId;
            private Object carModelName;
            /**
             * Type and weight are both strings. Nothing here parses logisticsWeight, so a value
             * such as "12.5" must be converted by the caller before a numeric comparison, and
             * non-numeric text fails only at that conversion.
             */
            private String logisticsType;
            private String logisticsWeight;
            /**
             * Phone numbers kept as strings, so spaces, dashes and leading zeros are preserved
             * exactly as set.
             */
            private String senderPhone;
            private String recipientsPhone;

            /**
             * Like every accessor in this class, the getters return the field as stored, and the
             * setters assign without checks, trimming or conversion.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            /**
             * Returns the stored Object as is, or null when never set; the caller decides its
             * type.
             */
            public Object getDriverId() {
                return driverId;
            }

            public void setDriverId(Object driverId) {
                this.driverId = driverId;
            }

            public Object getDriverAvatar() {
                return driverAvatar;
            }

            public void setDriverAvatar(Object driverAvatar) {
                this.driverAvatar = driverAvatar;
            }

            public Object getDriverName() {
                return driverName;
            }

            public void setDriverName(Object driverName) {
                this.driverName = driverName;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public void setOrderNum(String orderNum) {
                this.orderNum = orderNum;
            }

            public Object getOrderType() {
                return orderType;
            }

            public void setOrderType(Object orderType) {
                this.orderType = orderType;
            }

            /**
             * Returns the raw number; any reading of its values lives outside this class.
             */
            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public Object getStartDate() {
                return startDate;
            }

            public void setStartDate(Object startDate) {
                this.startDate = startDate;
            }

            public Object getStartAddress() {
                return startAddress;
            }

            public void setStartAddress(Object startAddress) {
                this.startAddress = startAddress;
            }

            public Object getEndAddress() {
                return endAddress;
            }

            public void setEndAddress(Object endAddress) {
                this.endAddress = endAddress;
            }

            public Object getStartCity() {
                return startCity;
            }

            public void setStartCity(Object startCity) {
                this.startCity = startCity;
            }

            public Object getEndCity() {
                return endCity;
            }

            public void setEndCity(Object endCity) {
                this.endCity = endCity;
            }

            public Object getSeatNum() {
                return seatNum;
            }

            public void setSeatNum(Object seatNum) {
                this.seatNum = seatNum;
            }

            /**
             * Returns the stored double with no rounding or currency handling.
             */
            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public Object getPickupShuntStatus() {
                return pickupShuntStatus;
            }

            public void setPickupShuntStatus(Object pickupShuntStatus) {
                this.pickupShuntStatus = pickupShuntStatus;
            }

            public Object getDeliveryShuntStatus() {
                return deliveryShuntStatus;
            }

            public void setDeliveryShuntStatus(Object deliveryShuntStatus) {
                this.deliveryShuntStatus = deliveryShuntStatus;
            }

            public Object getPickupDeclarationStatus() {
                return pickupDeclarationStatus;
            }

            public void setPickupDeclarationStatus(Object pickupDeclarationStatus) {
                this.pickupDeclarationStatus = pickupDeclarationStatus;
            }

            public Object getDeliveryDeclarationStatus() {
                return deliveryDeclarationStatus;
            }

            public void setDeliveryDeclarationStatus(Object deliveryDeclarationStatus) {
                this.deliveryDeclarationStatus = deliveryDeclarationStatus;
            }

            public Object getEstimatedTimeOfDeparture() {
                return estimatedTimeOfDeparture;
            }

            public void setEstimatedTimeOfDeparture(Object estimatedTimeOfDeparture) {
                this.estimatedTimeOfDeparture = estimatedTimeOfDeparture;
            }

            public Object getStartStationId() {
                return startStationId;
            }

            public void setStartStationId(Object startStationId) {
                this.startStationId = startStationId;
            }

            public Object getEndStationId() {
                return endStationId;
            }

            public void setEndStationId(Object endStationId) {
                this.endStationId = endStationId;
            }

            public Object getName() {
                return name;
            }

            public void setName(Object name) {
                this.name = name;
            }

            public Object getPhone() {
                return phone;
            }

            public void setPhone(Object phone) {
                this.phone = phone;
            }

            public Object getStartLocation() {
                return startLocation;
            }

            public void setStartLocation(Object startLocation) {
                this.startLocation = startLocation;
            }

            public Object getEndLocation() {
                return endLocation;
            }

            public void setEndLocation(Object endLocation) {
                this.endLocation = endLocation;
            }

            public Object getIsPay() {
                return isPay;
            }

            public void setIsPay(Object isPay) {
                this.isPay = isPay;
            }

            public Object getShiftNum() {
                return shiftNum;
            }

            public void setShiftNum(Object shiftNum) {
                this.shiftNum = shiftNum;
            }

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getSeatPrice() {
                return seatPrice;
            }

            public void setSeatPrice(Object seatPrice) {
                this.seatPrice = seatPrice;
            }

            public Object getPickUpPrice() {
                return pickUpPrice;
            }

            public void setPickUpPrice(Object pickUpPrice) {
                this.pickUpPrice = pickUpPrice;
            }

            public Object getDeliveryPrice() {
                return deliveryPrice;
            }

            public void setDeliveryPrice(Object deliveryPrice) {
                this.deliveryPrice = deliveryPrice;
            }

            public Object getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(Object totalPrice) {
                this.totalPrice = totalPrice;
            }

            public Object getPayChannel() {
                return payChannel;
            }

            public void setPayChannel(Object payChannel) {
                this.payChannel = payChannel;
            }

            public Object getEndorseNum() {
                return endorseNum;
            }

            public void setEndorseNum(Object endorseNum) {
                this.endorseNum = endorseNum;
            }

            public Object getSeatId() {
                return seatId;
            }

            public void setSeatId(Object seatId) {
                this.seatId = seatId;
            }

            public Object getIntercityPhone() {
                return intercityPhone;
            }

            public void setIntercityPhone(Object intercityPhone) {
                this.intercityPhone = intercityPhone;
            }

            public Object getShiftId() {
                return shiftId;
            }

            public void setShiftId(Object shiftId) {
                this.shiftId = shiftId;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public Object getAheadMinutes() {
                return aheadMinutes;
            }

            public void setAheadMinutes(Object aheadMinutes) {
                this.aheadMinutes = aheadMinutes;
            }

            public Object getCarNum() {
                return carNum;
            }

            public void setCarNum(Object carNum) {
                this.carNum = carNum;
            }

            public Object getBrand() {
                return brand;
            }

            public void setBrand(Object brand) {
                this.brand = brand;
            }

            public Object getModel() {
                return model;
            }

            public void setModel(Object model) {
                this.model = model;
            }

            public Object getDispatcherPhone() {
                return dispatcherPhone;
            }

            public void setDispatcherPhone(Object dispatcherPhone) {
                this.dispatcherPhone = dispatcherPhone;
            }

            public Object getPassengerName() {
                return passengerName;
            }

            public void setPassengerName(Object passengerName) {
                this.passengerName = passengerName;
            }

            public Object getPassengerPhone() {
                return passengerPhone;
            }

            public void setPassengerPhone(Object passengerPhone) {
                this.passengerPhone = passengerPhone;
            }

            public Object getIdNum() {
                return idNum;
            }

            public void setIdNum(Object idNum) {
                this.idNum = idNum;
            }

            public Object getIdType() {
                return idType;
            }

            public void setIdType(Object idType) {
                this.idType = idType;
            }

            public Object getPayWay() {
                return payWay;
            }

            public void setPayWay(Object payWay) {
                this.payWay = payWay;
            }

            public Object getIsEvaluate() {
                return isEvaluate;
            }

            public void setIsEvaluate(Object isEvaluate) {
                this.isEvaluate = isEvaluate;
            }

            public Object getActualPrice() {
                return actualPrice;
            }

            public void setActualPrice(Object actualPrice) {
                this.actualPrice = actualPrice;
            }

            public Object getOrderSource() {
                return orderSource;
            }

            public void setOrderSource(Object orderSource) {
                this.orderSource = orderSource;
            }

            public Object getDriverOpenid() {
                return driverOpenid;
            }

            public void setDriverOpenid(Object driverOpenid) {
                this.driverOpenid = driverOpenid;
            }

            public Object getSourceId() {
                return sourceId;
            }

            public void setSourceId(Object sourceId) {
                this.sourceId = sourceId;
            }

            public Object getPassengerId() {
                return passengerId;
            }

            public void setPassengerId(Object passengerId) {
                this.passengerId = passengerId;
            }

            public Object getUserId() {
                return userId;
            }

            public void setUserId(Object userId) {
                this.userId = userId;
            }

            public Object getCompanyId() {
                return companyId;
            }

            public void setCompanyId(Object companyId) {
                this.companyId = companyId;
            }

            public Object getCharge() {
                return charge;
            }

            public void setCharge(Object charge) {
                this.charge = charge;
            }

            public Object getRefundPrice() {
                return refundPrice;
            }

            public void setRefundPrice(Object refundPrice) {
                this.refundPrice = refundPrice;
            }

            public Object getOrderTotalPrice() {
                return orderTotalPrice;
            }

            public void setOrderTotalPrice(Object orderTotalPrice) {
                this.orderTotalPrice = orderTotalPrice;
            }

            public Object getStartPosition() {
                return startPosition;
            }

            public void setStartPosition(Object startPosition) {
                this.startPosition = startPosition;
            }

            public Object getEndPosition() {
                return endPosition;
            }

            public void setEndPosition(Object endPosition) {
                this.endPosition = endPosition;
            }

            public Object getDriverPhone() {
                return driverPhone;
            }

            public void setDriverPhone(Object driverPhone) {
                this.driverPhone = driverPhone;
            }

            public Object getDifferencePrice() {
                return differencePrice;
            }

            public void setDifferencePrice(Object differencePrice) {
                this.differencePrice = differencePrice;
            }

            public Object getIsAddressChange() {
                return isAddressChange;
            }

            public void setIsAddressChange(Object isAddressChange) {
                this.isAddressChange = isAddressChange;
            }

            public Object getIntegralDeduction() {
                return integralDeduction;
            }

            public void setIntegralDeduction(Object integralDeduction) {
                this.integralDeduction = integralDeduction;
            }

            public Object getLineId() {
                return lineId;
            }

            public void setLineId(Object lineId) {
                this.lineId = lineId;
            }

            public Object getIsChild() {
                return isChild;
            }

            public void setIsChild(Object isChild) {
                this.isChild = isChild;
            }

            public Object getOrderGenre() {
                return orderGenre;
            }

            public void setOrderGenre(Object orderGenre) {
                this.orderGenre = orderGenre;
            }

            public Object getPassengerNum() {
                return passengerNum;
            }

            public void setPassengerNum(Object passengerNum) {
                this.passengerNum = passengerNum;
            }

            public Object getDepartTime() {
                return departTime;
            }

            public void setDepartTime(Object departTime) {
                this.departTime = departTime;
            }

            public Object getPayChannelofTailored() {
                return payChannelofTailored;
            }

            public void setPayChannelofTailored(Object payChannelofTailored) {
                this.payChannelofTailored = payChannelofTailored;
            }

            /**
             * Returns "" on a fresh entry, but null after setDescription(null).
             */
            public String getDescription() {
                return description;
            }

            /**
             * Accepts null and empty text alike; the "" default is not restored on null.
             */
            public void setDescription(String description) {
                this.description = description;
            }

            public Object getPreferentialPrice() {
                return preferentialPrice;
            }

            public void setPreferentialPrice(Object preferentialPrice) {
                this.preferentialPrice = preferentialPrice;
            }

            public Object getBeginTime() {
                return beginTime;
            }

            public void setBeginTime(Object beginTime) {
                this.beginTime = beginTime;
            }

            public Object getDebusTime() {
                return debusTime;
            }

            public void setDebusTime(Object debusTime) {
                this.debusTime = debusTime;
            }

            public Object getCompanyName() {
                return companyName;
            }

            public void setCompanyName(Object companyName) {
                this.companyName = companyName;
            }

            public Object getUserName() {
                return userName;
            }

            public void setUserName(Object userName) {
                this.userName = userName;
            }

            public Object getUserType() {
                return userType;
            }

            public void setUserType(Object userType) {
                this.userType = userType;
            }

            public Object getDispatcherId() {
                return dispatcherId;
            }

            public void setDispatcherId(Object dispatcherId) {
                this.dispatcherId = dispatcherId;
            }

            /**
             * Returns an Object, not a List, so callers must cast after an instanceof check.
             */
            public Object getPassengerList() {
                return passengerList;
            }

            public void setPassengerList(Object passengerList) {
                this.passengerList = passengerList;
            }

            public Object getPassengerSize() {
                return passengerSize;
            }

            public void setPassengerSize(Object passengerSize) {
                this.passengerSize = passengerSize;
            }

            public Object getTransactionId() {
                return transactionId;
            }

            public void setTransactionId(Object transactionId) {
                this.transactionId = transactionId;
            }

            public Object getCarModelName() {
                return carModelName;
            }

            public void setCarModelName(Object carModelName) {
                this.carModelName = carModelName;
            }

            public String getLogisticsType() {
                return logisticsType;
            }

            public void setLogisticsType(String logisticsType) {
                this.logisticsType = logisticsType;
            }

            /**
             * Returns the weight text unparsed, or null when never set.
             */
            public String getLogisticsWeight() {
                return logisticsWeight;
            }

            public void setLogisticsWeight(String logisticsWeight) {
                this.logisticsWeight = logisticsWeight;
            }

            public String getSenderPhone() {
                return senderPhone;
            }

            /**
             * Stores the given text as is; no phone format check runs.
             */
            public void setSenderPhone(String senderPhone) {
                this.senderPhone = senderPhone;
            }

            public String getRecipientsPhone() {
                return recipientsPhone;
            }

            /**
             * Same as setSenderPhone: the value is assigned unchanged, null included.
             */
            public void setRecipientsPhone(String recipientsPhone) {
                this.recipientsPhone = recipientsPhone;
            }
        }
    }
}
