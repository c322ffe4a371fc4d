/*
 * Holds a code/msg/data response describing one driver: status, avatar, account and name, plus
 * document image references. Some documents are a single String and others a List<String>, so code
 * that shows or uploads them has to handle both shapes. Every field starts null, and lists are
 * stored and handed out as the same objects.
 */
package com.elbevo.driver.beautiful.entity;

import java.util.List;

public class DriverInfoResult {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Status is text, so compare it as a String.
         */
        private String status;
        private String avatar;
        private String account;
        private String userName;
        /**
         * frontImg, groupPhotoImg, roadTransportImg and networkCarIssueImg each hold one value,
         * while the List fields may hold several, one entry per image.
         */
        private String frontImg;
        private String groupPhotoImg;
        /**
         * A null list and an empty list are distinct states; check for null before iterating any
         * of the list fields.
         */
        private List<String> drivingLicenceImgs;
        private List<String> vehicleLicenceImgs;
        private List<String> idCardImgs;
        private String roadTransportImg;
        private String networkCarIssueImg;
        private List<String> insurancePolicyImgs;
        private List<String> vehicleRegistrationImgs;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getFrontImg() {
            return frontImg;
        }

        public void setFrontImg(String frontImg) {
            this.frontImg = frontImg;
        }

        public String getGroupPhotoImg() {
            return groupPhotoImg;
        }

        public void setGroupPhotoImg(String groupPhotoImg) {
            this.groupPhotoImg = groupPhotoImg;
        }

        /**
         * Returns the stored list itself, so adding to or removing from it changes this bean.
         */
        public List<String> getDrivingLicenceImgs() {
            return drivingLicenceImgs;
        }

        public void setDrivingLicenceImgs(List<String> drivingLicenceImgs) {
            this.drivingLicenceImgs = drivingLicenceImgs;
        }

        public List<String> getVehicleLicenceImgs() {
            return vehicleLicenceImgs;
        }

        public void setVehicleLicenceImgs(List<String> vehicleLicenceImgs) {
            this.vehicleLicenceImgs = vehicleLicenceImgs;
        }

        public List<String> getIdCardImgs() {
            return idCardImgs;
        }

        public void setIdCardImgs(List<String> idCardImgs) {
            this.idCardImgs = idCardImgs;
        }

        public String getRoadTransportImg() {
            return roadTransportImg;
        }

        public void setRoadTransportImg(String roadTransportImg) {
            this.roadTransportImg = roadTransportImg;
        }

        public String getNetworkCarIssueImg() {
            return networkCarIssueImg;
        }

        public void setNetworkCarIssueImg(String networkCarIssueImg) {
            this.networkCarIssueImg = networkCarIssueImg;
        }

        public List<String> getInsurancePolicyImgs() {
            return insurancePolicyImgs;
        }

        public void setInsurancePolicyImgs(List<String> insurancePolicyImgs) {
            this.insurancePolicyImgs = insurancePolicyImgs;
        }

        public List<String> getVehicleRegistrationImgs() {
            return vehicleRegistrationImgs;
        }

        /**
         * Replaces the reference; the old list is not merged with the new one.
         */
        public void setVehicleRegistrationImgs(List<String> vehicleRegistrationImgs) {
            this.vehicleRegistrationImgs = vehicleRegistrationImgs;
        }
    }
}
