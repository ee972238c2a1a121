/*
 * Connects a real WebSocket client to the running server's /websocket endpoint, runs the disk job
 * and expects the notice dev within ten seconds. Notices arrive on the client's own thread, so
 * they go through a blocking queue that the test thread polls.
 */
package com.example.src;

import com.example.src.task.TaskManager;

import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.websocket.ClientEndpointConfig;
import javax.websocket.ContainerProvider;
import javax.websocket.Endpoint;
import javax.websocket.EndpointConfig;
import javax.websocket.Session;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.server.LocalServerPort;

import static org.junit.jupiter.api.Assertions.assertEquals;

@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PushNoticeTest {

    @Autowired
    TaskManager taskManager;

    @LocalServerPort
    int port;

    @Test
    void clientReceivesDevWhenDiskJobRuns() throws Exception {
        BlockingQueue<String> notices = new LinkedBlockingQueue<>();
        Endpoint client = new Endpoint() {
            @Override
            public void onOpen(Session session, EndpointConfig config) {
                session.addMessageHandler(String.class, notice -> notices.add(notice));
            }
        };
        // Try-with-resources closes the session afterwards, so the server drops it from its
        // broadcast set.
        try (Session session = ContainerProvider.getWebSocketContainer().connectToServer(client,
                ClientEndpointConfig.Builder.create().build(), URI.create("ws://localhost:" + port + "/websocket"))) {
            taskManager.scheduled();
            // poll returns null on timeout, which fails the equality check instead of hanging the
            // test.
            assertEquals("dev", notices.poll(10, TimeUnit.SECONDS));
        }
    }

}
