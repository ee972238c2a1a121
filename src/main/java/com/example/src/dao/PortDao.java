/*
 * Repository over PortMapper that reads header names and Port rows filtered by chain, and inserts
 * new Port rows.
 */
package com.example.src.dao;

import com.example.src.mapper.PortMapper;
import com.example.src.pojo.DevDTO;
import com.example.src.pojo.Port;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Repository;

@Repository
public class PortDao {

    @Resource
    PortMapper portMapper;

    public List<DevDTO> get() {
        return null;
    }

    public void insert(Port port){
        portMapper.insertSelective(port);
    }

    public List<String> headers() {
        return portMapper.getHeaders();
    }

    public List<Port> getInput() {
        // Passes the same chain names that PortService uses for its iptables rules and its portMap
        // keys.
        return portMapper.get("INPUT");
    }

    public List<Port> getOutput() {
        return portMapper.get("OUTPUT");
    }

}
