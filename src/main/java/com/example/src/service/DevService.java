/*
 * Turns stored device readings into chart series. It creates one DevDTO per header name, then
 * fills each with [epoch millis, percentage] pairs from the Dev rows whose devName matches that
 * header.
 */
package com.example.src.service;

import com.example.src.dao.DevDao;
import com.example.src.pojo.Dev;
import com.example.src.pojo.DevDTO;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class DevService {

    @Resource
    DevDao dao;

    public List<DevDTO> get() {
        List<String> heads = dao.headers();
        List<DevDTO> result =new ArrayList<>();
        for (String head : heads) {
            DevDTO dd = new DevDTO();
            dd.setName(head);
            dd.setData(new ArrayList<>());
            result.add(dd);
        }
        List<Dev> devs = dao.get();
        // The nested scan compares every row with every header, so the cost is rows times headers.
        // Rows matching no header are dropped, and a null devName or createTime throws. Example:
        // headers [cpu] and a cpu row at 1000 ms with 40 give cpu data [[1000, 40]].
        devs.forEach(o -> {
            result.forEach(e -> {
                if (o.getDevName().equals(e.getName())) {
                    List<Long> li = new ArrayList<>();
                    li.add(o.getCreateTime().getTime());
                    li.add( o.getDevPercentage());
                    e.getData().add(li);
                }
            });
        });
        return result;
    }


}
