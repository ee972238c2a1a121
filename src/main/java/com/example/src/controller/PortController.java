/*
 * REST endpoints under /port that return per-port traffic series, one for the INPUT chain and one
 * for OUTPUT, each built by PortService from stored Port rows.
 */
package com.example.src.controller;

import com.example.src.pojo.DevDTO;
import com.example.src.service.PortService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("port")
public class PortController {

    @Resource
    PortService service;

    /**
     * getInput
     *
     * @return List<DevDTO>
     *
     */
    @GetMapping("getinput")
    public List<DevDTO> getInput() {
        // One DevDTO per port header, with [epoch millis, bytes] pairs taken from INPUT rows.
        return service.getInput();
    }

    /**
     * getOutput
     *
     * @return List<DevDTO>
     *
     */
    @GetMapping("getoutput")
    public List<DevDTO> getOutput() {
        // Same shape as getInput, built from OUTPUT rows.
        return service.getOutput();
    }


}
