/*
 * Carries two URL strings, idCardUrlZ and idCardUrlF. Both are set together in the constructor and
 * can be replaced one at a time through setters, unchecked.
 */
package com.elbevo.driver.beautiful.entity.event;

public class IdCardEvent {

    private String idCardUrlZ;
    private String idCardUrlF;

    public IdCardEvent(String idCardUrlZ, String idCardUrlF) {
        this.idCardUrlZ = idCardUrlZ;
        this.idCardUrlF = idCardUrlF;
    }

    public String getIdCardUrlZ() {
        return idCardUrlZ;
    }

    public void setIdCardUrlZ(String idCardUrlZ) {
        this.idCardUrlZ = idCardUrlZ;
    }

    public String getIdCardUrlF() {
        return idCardUrlF;
    }

    public void setIdCardUrlF(String idCardUrlF) {
        this.idCardUrlF = idCardUrlF;
    }
}
