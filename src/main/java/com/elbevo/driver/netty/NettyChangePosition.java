/*
 * Wrapper with one field for a changeposition message's data object. It has no setter.
 */
package com.elbevo.driver.netty;

/**
 * "changeposition" message: {"command":"changeposition","data":{ChangPosBean}}
 */
public class NettyChangePosition {
    private ChangPosBean data;

    public ChangPosBean getData() {
        return data;
    }
}
