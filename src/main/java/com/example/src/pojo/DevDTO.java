/*
 * Carries one named chart series as JSON for /dev/get, /port/getinput and /port/getoutput, which
 * is how the tests read it back.
 */
package com.example.src.pojo;

import java.util.List;

public class DevDTO {

    private String name;

    // Chart points: [time in ms, value]
    private List<List<Long>> data;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<List<Long>> getData() {
        return data;
    }

    public void setData(List<List<Long>> data) {
        this.data = data;
    }
}
