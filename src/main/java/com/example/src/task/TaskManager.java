/*
 * Records disk usage and per-port firewall traffic on a schedule. Each job runs a shell command,
 * parses its output line by line and inserts one entity per matching line, all stamped with the
 * same run time. It then pushes a WebSocket message naming the data kind. The port job keeps the
 * last cumulative byte counter per chain and port in PortService.portMap, so it stores only the
 * increase since the previous run.
 */
package com.example.src.task;

import com.example.src.controller.WebSocketTestService;
import com.example.src.dao.DevDao;
import com.example.src.dao.PortDao;
import com.example.src.pojo.Dev;
import com.example.src.pojo.Port;
import com.example.src.service.PortService;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;
import org.springframework.stereotype.Component;

@Component
@EnableScheduling
public class TaskManager {

    @Autowired
    DevDao devDao;

    @Autowired
    PortDao portDao;

    /**
     * Static handle to the Spring-managed bean, set once in init after injection; the jobs reach
     * the DAOs through it.
     */
    private static TaskManager instance;

    @PostConstruct
    public void init() {
        instance = this;
        instance.devDao = this.devDao;
        instance.portDao = this.portDao;
    }

    /**
     * Spring six-field cron: second 0, minute 0, hour 0, so this runs once a day at midnight.
     */
    @Scheduled(cron = "0 0 0 * * *")
    public void scheduled(){
        try{
            Process process = Runtime.getRuntime().exec("df -l");
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            int lineCounter = 0;
            Date date = new Date();
            while ((line = reader.readLine()) != null) {
                // The first line of df output is the column header, so only lines from the second
                // on are parsed.
                if (++lineCounter > 1) {
                    String[] split = line.split("\\s+");
                    String name = split[0];
                    // Column 0 is the filesystem and column 4 is Use%, for example "42%" becomes
                    // "42".
                    String percentage = split[4].replace("%", "");
                    Dev entity = new Dev();
                    entity.setDevName(name);
                    entity.setDevPercentage(percentage);
                    entity.setCreateTime(date);
                    instance.devDao.insert(entity);
                }
            }
            WebSocketTestService.sendInfo("dev");
            // Waits for the command only after its output has been fully read.
            process.waitFor();
            inputStream.close();
            reader.close();
            process.destroy();
        }catch(Exception e){
            e.printStackTrace();
            System.out.println("失败了！");
        }
    }

    /**
     * Runs at minute 0 of every hour.
     */
    @Scheduled(cron = "0 0 * * * *")
    public void scheduled1(){
        try{
            // Destination ports whose rule counters are tracked.
            List<String> portList = new ArrayList<>();
            portList.add("181");
            portList.add("10");
            portList.add("21");
            portList.add("22");
            // The -x flag prints exact byte counts instead of rounded K/M values, so Long.valueOf
            // can parse them.
            Process process = Runtime.getRuntime().exec("iptables -L -v -n -x");
            InputStream inputStream = process.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            int chain = 0;
            Date date = new Date();
            while ((line = reader.readLine()) != null) {
                // Tracks which chain the following rule lines belong to: 1 for INPUT, 2 for
                // OUTPUT, 0 for any other chain.
                if(line.startsWith("Chain ")){
                    chain = 0;
                }
                if(line.startsWith("Chain INPUT ")){
                    //此时是INPUT条件
                    chain = 1;
                }
                if(line.startsWith("Chain OUTPUT ")){
                    //此时是OUTPUT条件
                    chain = 2;
                }
                if(chain == 1){
                    for(String s : portList){
                        // The trailing space keeps "dpt:22" from matching "dpt:221".
                        if((line + " ").contains("dpt:" + s + " ")){
                            String[] split = line.split("\\s+");
                            Port entity = new Port();
                            entity.setCreateTime(date);
                            // Rule lines start with whitespace, so split yields an empty first
                            // element: index 1 is packets and index 2 is bytes.
                            Long currentBytes =  Long.valueOf(split[2]);
                            // Stores the delta, for example 1500 now minus 1000 last run gives
                            // 500. The map must already hold the key, because a missing entry
                            // unboxes null and sends the run to the catch block.
                            entity.setBytes(currentBytes - PortService.portMap.get("INPUT:" + s));
                            PortService.portMap.put("INPUT:" + s,currentBytes);
                            entity.setType("INPUT");
                            entity.setPort(s);
                            instance.portDao.insert(entity);
                        }
                    }
                }
                // OUTPUT rules are matched on dpt as well and follow the same delta logic under
                // "OUTPUT:" keys.
                if(chain == 2){
                    for(String s : portList){
                        if((line + " ").contains("dpt:" + s + " ")){
                            String[] split = line.split("\\s+");
                            Port entity = new Port();
                            entity.setCreateTime(date);
                            Long currentBytes =  Long.valueOf(split[2]);
                            entity.setBytes(currentBytes - PortService.portMap.get("OUTPUT:" + s));
                            PortService.portMap.put("OUTPUT:" + s,currentBytes);
                            entity.setType("OUTPUT");
                            entity.setPort(s);
                            instance.portDao.insert(entity);
                        }
                    }
                }
            }
            WebSocketTestService.sendInfo("port");
            process.waitFor();
            inputStream.close();
            reader.close();
            process.destroy();
        }catch(Exception e){
            e.printStackTrace();
            System.out.println("失败了！");
        }
    }

}
