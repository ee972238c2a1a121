/*
 * Runs the disk job directly and checks through /dev/get that the stored series name real local
 * filesystems listed by df, with a usage value from 0 to 100. Series from earlier runs are left
 * out by keeping only those with a point at or after the start time.
 */
package com.example.src;

import com.example.src.pojo.DevDTO;
import com.example.src.task.TaskManager;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.util.StreamUtils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class DevJobTest {

    @Autowired
    TaskManager taskManager;

    @Autowired
    TestRestTemplate rest;

    @Test
    void diskJobStoresDfRowsServedAsSeries() throws Exception {
        // create_time keeps whole seconds
        long before = System.currentTimeMillis() / 1000 * 1000;
        taskManager.scheduled();
        String df = StreamUtils.copyToString(new ProcessBuilder("df", "-l").start().getInputStream(), UTF_8);

        List<DevDTO> ofThisRun = List.of(rest.getForObject("/dev/get", DevDTO[].class)).stream()
                .filter(s -> s.getData().stream().anyMatch(p -> p.get(0) >= before))
                .collect(Collectors.toList());
        assertFalse(ofThisRun.isEmpty());
        for (DevDTO series : ofThisRun) {
            // The trailing space stops a series name from matching as the prefix of a longer
            // device name in the df output.
            assertTrue(df.contains(series.getName() + " "), series.getName());
            List<Long> point = series.getData().get(series.getData().size() - 1);
            assertTrue(point.get(1) >= 0 && point.get(1) <= 100, point.toString());
        }
    }

}
