/*
 * Tests the port traffic job, run directly through scheduled1, by reading back its port 22 series
 * from /port/getinput and /port/getoutput. A connection attempt makes traffic, one run must store
 * at least one header's worth of bytes, and a second run with no traffic must store 0. The second
 * test adds decoy iptables rules and reruns the first, so it needs the rights to change iptables.
 */
package com.example.src;

import com.example.src.pojo.DevDTO;
import com.example.src.task.TaskManager;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PortJobTest {

    @Autowired
    TaskManager taskManager;

    @Autowired
    TestRestTemplate rest;

    @Test
    void portJobStoresBytesSincePreviousReading() {
        long before = System.currentTimeMillis() / 1000 * 1000;
        // Connecting to local port 22 makes traffic whether or not anything listens there; the
        // connect times out after 1 second.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 22), 1000);
        } catch (IOException refused) {
            // the SYN has been counted all the same
        }
        taskManager.scheduled1();
        for (String path : new String[]{"/port/getinput", "/port/getoutput"}) {
            List<Long> point = lastPointOf22(path);
            assertTrue(point.get(0) >= before, path);
            // bytes, not packets: one SYN alone carries a 40-byte IPv4 and TCP header
            assertTrue(point.get(1) >= 40, path);
        }

        taskManager.scheduled1();
        // Nothing was sent between the two runs, so 0 shows that a difference is stored and not a
        // running total.
        assertEquals(0L, lastPointOf22("/port/getinput").get(1));
    }

    @Test
    void portJobCountsOnlyItsOwnRulesOfInputAndOutput() throws Exception {
        // a longer port with the same digits, the FORWARD chain and a chain listed after OUTPUT
        iptables("-A INPUT -p tcp --dport 2222");
        iptables("-A FORWARD -p tcp --dport 22");
        iptables("-N MONITOR_TEST");
        iptables("-A MONITOR_TEST -p tcp --dport 22");
        try {
            portJobStoresBytesSincePreviousReading();
        } finally {
            iptables("-D INPUT -p tcp --dport 2222");
            iptables("-D FORWARD -p tcp --dport 22");
            iptables("-F MONITOR_TEST");
            iptables("-X MONITOR_TEST");
        }
    }

    private void iptables(String rule) throws Exception {
        String[] command = ("iptables " + rule).split(" ");
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor(), rule);
    }

    private List<Long> lastPointOf22(String path) {
        for (DevDTO series : rest.getForObject(path, DevDTO[].class)) {
            if (series.getName().equals("22")) {
                return series.getData().get(series.getData().size() - 1);
            }
        }
        throw new AssertionError("no series for port 22 at " + path);
    }

}
