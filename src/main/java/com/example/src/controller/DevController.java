/*
 * REST endpoint under /dev that returns device readings as chart series, delegating all work to
 * DevService.
 */
package com.example.src.controller;

import com.example.src.pojo.DevDTO;
import com.example.src.service.DevService;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("dev")
public class DevController {

    @Resource
    DevService service;

    /**
     * Get
     *
     * @return List<DevDTO>
     *
     */
    @GetMapping("get")
    public List<DevDTO> get() {
        // The result holds one DevDTO per header name, each with [epoch millis, percentage] pairs,
        // and Spring writes the list as JSON.
        return service.get();
    }



}
