/*
 * Holds one order response as an envelope of code and msg strings around a single Data payload
 * that carries the order's people, vehicle, route, time and payment fields. No accessor in either
 * class validates, converts or copies anything: each setter stores its argument as given, null
 * included, and each getter hands back exactly what was stored. Data is a non-static inner class,
 * so every Data object is tied to an enclosing AirOrderDeatils instance. The envelope and the
 * payload are still filled by separate setter calls, in any order.
 */
package com.elbevo.driver.bean;

public class AirOrderDeatils {

    /**
     * Kept as a String, so a caller checking it against an expected value has to use equals rather
     * than ==, and must allow for null when the field was never set.
     */
    private String code;
    private String msg;
    /**
     * Starts as null and stays null until setData is called. A caller reading order fields through
     * getData().getX() on an envelope whose payload was never filled gets a NullPointerException.
     */
    private Data data;

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Stores the reference itself, so changes made later through that Data object are visible
     * through getData, and passing null clears the payload.
     */
    public void setData(Data data) {
        this.data = data;
    }

    public Data getData() {
        return data;
    }

    /**
     * Because Data is not static, creating one outside this class's instance code needs an
     * existing envelope, as in outer.new Data(). Each Data keeps a hidden reference to that
     * envelope for its whole life.
     */
    public class Data {

        /**
         * Every time-related field here, such as createTime, cancleTime, aboardTime and debusTime,
         * is a plain String with no parsing. Its format is whatever the caller stores, and
         * comparing or ordering two times means converting them first.
         */
        private String createTime;
        private String cancleTime;
        private String aboardTime;
        private String timeStamp;
        private String sendTime;
        /**
         * pageSize and pageNum are Strings, so a value like "10" is held as text, and nothing here
         * checks that it is numeric or positive.
         */
        private String pageSize;
        private String estimatedTimeOfDeparture;
        /**
         * actualPrice, totalPrice and preferentialPrice are double, while price, couponPrice and
         * totalFee are Strings. A double that was never set reads back as 0.0, whereas an unset
         * String reads back as null, so for the double fields an absent value and a real zero look
         * the same.
         */
        private double actualPrice;
        private String userId;
        private String driverPhone;
        private String note;
        /**
         * isCancel and isAutonym are Strings, so testing them means comparing text with equals
         * rather than a boolean check, and null means the value was never set.
         */
        private String isCancel;
        private String debusTime;
        private String userName;
        private String isAutonym;
        private String price;
        private double totalPrice;
        private String receivingTime;
        private String couponPrice;
        /**
         * orderType, orderSource, status, isEvaluate and carSeatNum are int and read back as 0
         * when never set. What each number stands for is not defined in this class.
         */
        private int orderType;
        private String vehicleColor;
        private String transactionId;
        private String debusAddressLocation;
        private int orderSource;
        private String startAddressLocation;
        private String totalFee;
        private double preferentialPrice;
        private String driverId;
        private String payTime;
        private String carModelName;
        private String id;
        private String startAddress;
        private int status;
        private String dispatcherId;
        private String shuttleOrderType;
        private String driverName;
        private String payChannel;
        private String debusAddress;
        private String aboardAddress;
        private String pickupTime;
        private int isEvaluate;
        private String brand;
        private String phone;
        private String driverAvatar;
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
        private String pageNum;

        /**
         * Takes the page size as text. Callers that need a number must parse it, and a non-numeric
         * string is accepted here and only fails at that later parse.
         */
        public void setPageSize(String pageSize) {
            this.pageSize = pageSize;
        }

        public String getPageSize() {
            return pageSize;
        }

        public void setPageNum(String pageNum) {
            this.pageNum = pageNum;
        }

        public String getPageNum() {
            return pageNum;
        }

        /**
         * Declared among the methods rather than with the other fields. Java allows fields
         * anywhere in a class body, and the position changes nothing about initialization or
         * access.
         */
        private String aboardAddressLocation;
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
         * No range check: any int is stored, including negatives, and getStatus returns it
         * unchanged.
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

        public void setOrderSource(int orderSource) {
            this.orderSource = orderSource;
        }

        public int getOrderSource() {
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
         * Any int is accepted, 0 and negatives included, and an unset seat count and a count of 0
         * both read back as 0.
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
         * Stores the double as given. Because double cannot hold most decimal fractions exactly, a
         * total built by adding 0.1 and 0.2 is stored as 0.30000000000000004, so display code
         * should round before showing it.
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
         * Same double handling as setTotalPrice: the value is kept without rounding or scale.
         * Nothing ties it to totalPrice or preferentialPrice, so keeping them consistent is up to
         * the caller.
         */
        public void setActualPrice(double actualPrice) {
            this.actualPrice = actualPrice;
        }

        public double getActualPrice() {
            return actualPrice;
        }

        public void setPreferentialPrice(double preferentialPrice) {
            this.preferentialPrice = preferentialPrice;
        }

        public double getPreferentialPrice() {
            return preferentialPrice;
        }

        /**
         * The coupon amount arrives as a String, unlike the double actualPrice. Combining the two
         * in arithmetic first needs a parse such as Double.parseDouble, which throws on null or
         * non-numeric text.
         */
        public void setCouponPrice(String couponPrice) {
            this.couponPrice = couponPrice;
        }

        public String getCouponPrice() {
            return couponPrice;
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
         * Here isEvaluate is an int, while AirOrderPoolBean keeps the same name as a String, so
         * copying between the two needs a conversion in each direction.
         */
        public void setIsEvaluate(int isEvaluate) {
            this.isEvaluate = isEvaluate;
        }

        public int getIsEvaluate() {
            return isEvaluate;
        }

        public void setDispatcherId(String dispatcherId) {
            this.dispatcherId = dispatcherId;
        }

        public String getDispatcherId() {
            return dispatcherId;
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
         * 积分值
         */
        private String integral;

        /**
         * Returns the stored text unchanged. Like the other String amounts it must be parsed
         * before any arithmetic, and it is null until setIntegral is called.
         */
        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        /**
         * 抵扣金额
         */
        private String integralCount;

        public String getIntegralCount() {
            return integralCount;
        }

        /**
         * Nothing links this value to integral or to the price fields: setting one does not update
         * another, so the caller keeps them consistent.
         */
        public void setIntegralCount(String integralCount) {
            this.integralCount = integralCount;
        }

    }
}
