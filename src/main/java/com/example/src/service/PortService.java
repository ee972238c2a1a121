/*
 * Sets up iptables counting rules for TCP ports 181, 10, 21 and 22 at startup, and builds per-port
 * traffic series from stored Port rows. PortInit runs once after injection: it tries to install
 * iptables, deletes earlier rules for those ports, appends fresh ones on the INPUT and OUTPUT
 * chains, and seeds portMap. Rules without a target only count the packets and bytes they match.
 * getInput and getOutput share toSeries, which groups rows by port against the header list.
 */
package com.example.src.service;

import com.example.src.dao.PortDao;
import com.example.src.pojo.DevDTO;
import com.example.src.pojo.Port;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;
import javax.annotation.Resource;

import org.springframework.stereotype.Service;

@Service
public class PortService {

    /**
     * Keys have the form chain:port, for example INPUT:22, and each is seeded with 0. The map is
     * static, so it is shared by every user of the class.
     */
    public static Map<String, Long> portMap = new HashMap<>();

    @Resource
    private PortDao dao;

    @PostConstruct
    public void PortInit() {
        try {
            // 部署linux环境执行以下命令
            try {
                //            如果没有iptables就安装一个
                // RedHat 安装命令：yum install -y iptables
                // Ubuntu 安装命令：apt-get install -y iptables
                Runtime.getRuntime().exec("yum install -y iptables").waitFor();
            } catch (Throwable t) {
                // exec throws only when a command cannot be started, and a failed install just
                // exits nonzero without throwing. So apt-get runs only when yum itself cannot be
                // launched, and each waitFor holds up startup until its command finishes.
                Runtime.getRuntime().exec("apt-get install -y iptables").waitFor();
            }
            //删除创建的网络监控
            Runtime.getRuntime().exec("iptables -D INPUT -p tcp --dport 181").waitFor();
            Runtime.getRuntime().exec("iptables -D INPUT -p tcp --dport 10").waitFor();
            Runtime.getRuntime().exec("iptables -D INPUT -p tcp --dport 21").waitFor();
            Runtime.getRuntime().exec("iptables -D INPUT -p tcp --dport 22").waitFor();
            // Each iptables -D call removes one matching rule, so the list runs twice to clear up
            // to two copies left by earlier starts. A call with nothing to delete only exits
            // nonzero.
            Runtime.getRuntime().exec("iptables -D INPUT -p tcp --dport 181").waitFor();
            Runtime.getRuntime().exec("iptables -D INPUT -p tcp --dport 10").waitFor();
            Runtime.getRuntime().exec("iptables -D INPUT -p tcp --dport 21").waitFor();
            Runtime.getRuntime().exec("iptables -D INPUT -p tcp --dport 22").waitFor();
            Runtime.getRuntime().exec("iptables -D OUTPUT -p tcp --dport 181").waitFor();
            Runtime.getRuntime().exec("iptables -D OUTPUT -p tcp --dport 10").waitFor();
            Runtime.getRuntime().exec("iptables -D OUTPUT -p tcp --dport 21").waitFor();
            Runtime.getRuntime().exec("iptables -D OUTPUT -p tcp --dport 22").waitFor();
            Runtime.getRuntime().exec("iptables -D OUTPUT -p tcp --dport 181").waitFor();
            Runtime.getRuntime().exec("iptables -D OUTPUT -p tcp --dport 10").waitFor();
            Runtime.getRuntime().exec("iptables -D OUTPUT -p tcp --dport 21").waitFor();
            Runtime.getRuntime().exec("iptables -D OUTPUT -p tcp --dport 22").waitFor();
            //添加规则：INPUT 链统计接收的访问，OUTPUT 链统计发出的访问
            Runtime.getRuntime().exec("iptables -A INPUT -p tcp --dport 181").waitFor();
            // Appending after the deletes adds one new counting rule per chain and port.
            Runtime.getRuntime().exec("iptables -A INPUT -p tcp --dport 10").waitFor();
            Runtime.getRuntime().exec("iptables -A INPUT -p tcp --dport 21").waitFor();
            Runtime.getRuntime().exec("iptables -A INPUT -p tcp --dport 22").waitFor();
            // On OUTPUT, --dport matches outgoing packets addressed to these ports on the remote
            // side.
            Runtime.getRuntime().exec("iptables -A OUTPUT -p tcp --dport 181").waitFor();
            Runtime.getRuntime().exec("iptables -A OUTPUT -p tcp --dport 10").waitFor();
            Runtime.getRuntime().exec("iptables -A OUTPUT -p tcp --dport 21").waitFor();
            Runtime.getRuntime().exec("iptables -A OUTPUT -p tcp --dport 22").waitFor();

            // The map is seeded only if every command above returned. An exception from any exec
            // skips the rest of the block, including these puts.
            portMap.put("INPUT:181", 0L);
            portMap.put("INPUT:10", 0L);
            portMap.put("INPUT:21", 0L);
            portMap.put("INPUT:22", 0L);
            portMap.put("OUTPUT:181", 0L);
            portMap.put("OUTPUT:10", 0L);
            portMap.put("OUTPUT:21", 0L);
            portMap.put("OUTPUT:22", 0L);
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("初始化网络监控失败");
        }
    }

    public List<DevDTO> getInput() {
        List<String> heads = dao.headers();
        List<Port> ports = dao.getInput();
        return toSeries(heads, ports);
    }

    public List<DevDTO> getOutput() {
        List<String> heads = dao.headers();
        List<Port> ports = dao.getOutput();
        return toSeries(heads, ports);
    }

    /**
     * Builds one DevDTO per header in header order, with points in the order the rows arrive.
     */
    private List<DevDTO> toSeries(List<String> heads, List<Port> ports) {
        List<DevDTO> result = new ArrayList<>();
        for (String head : heads) {
            DevDTO dd = new DevDTO();
            dd.setName(head);
            dd.setData(new ArrayList<>());
            result.add(dd);
        }
        ports.forEach(o -> {
            result.forEach(e -> {
                // A row joins the series whose name equals its port string. Rows matching no
                // header are dropped, and a null port or createTime throws. Example: header 22 and
                // a port 22 row at 5000 ms with 1200 bytes give [[5000, 1200]].
                if (o.getPort().equals(e.getName())) {
                    List<Long> li = new ArrayList<>();
                    li.add(o.getCreateTime().getTime());
                    li.add(o.getBytes());
                    e.getData().add(li);
                }
            });
        });
        return result;
    }

}
