/*
 * Holds the server status and the routineId returned when a routine is saved; there is no
 * constructor, so both fields stay null until set.
 */
package com.teldelix.scanner.responses;

public class SaveRoutineResponse {
    private Integer routineId;
    private ResponseBean responseBean;

    public Integer getRoutineId() {
        return routineId;
    }

    public void setRoutineId(Integer routineId) {
        this.routineId = routineId;
    }

    public ResponseBean getResponseBean() {
        return responseBean;
    }

    public void setResponseBean(ResponseBean responseBean) {
        this.responseBean = responseBean;
    }
}
