/*
 * Carries three independent URL strings, numbered 1 to 3. All three are passed to the constructor,
 * and each has its own getter and setter. No value is checked, so callers can store null or empty
 * strings in any slot. The type holds no ordering or count logic beyond its three fields.
 */
package com.elbevo.driver.beautiful.entity.event;

/**
 * Description: 保单信息
 */
public class PolicyEvent {

    private String policyUrl1;
    private String policyUrl2;
    private String policyUrl3;

    public PolicyEvent(String policyUrl1, String policyUrl2, String policyUrl3) {
        this.policyUrl1 = policyUrl1;
        this.policyUrl2 = policyUrl2;
        this.policyUrl3 = policyUrl3;
    }

    public String getPolicyUrl1() {
        return policyUrl1;
    }

    public void setPolicyUrl1(String policyUrl1) {
        this.policyUrl1 = policyUrl1;
    }

    public String getPolicyUrl2() {
        return policyUrl2;
    }

    public void setPolicyUrl2(String policyUrl2) {
        this.policyUrl2 = policyUrl2;
    }

    public String getPolicyUrl3() {
        return policyUrl3;
    }

    public void setPolicyUrl3(String policyUrl3) {
        this.policyUrl3 = policyUrl3;
    }
}
