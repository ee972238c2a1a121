/*
 * Keeps every open WebSocket session at /websocket in one shared set and broadcasts text to all of
 * them. The container calls onOpen, onClose and onError to add and drop sessions. Other code calls
 * the static sendInfo and needs no bean for it.
 */
package com.example.src.controller;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.websocket.OnClose;
import javax.websocket.OnError;
import javax.websocket.OnOpen;
import javax.websocket.Session;
import javax.websocket.server.ServerEndpoint;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Component;

/**
 * Pushes a notice ("dev", "port" or "file") to every open page when new data is stored.
 */
@ServerEndpoint("/websocket")
@Component
public class WebSocketTestService {

    private static final Logger logger = Logger.getLogger(WebSocketTestService.class);

    /**
     * Static because the WebSocket container makes its own endpoint instance for each connection.
     * A copy-on-write set lets sendInfo iterate while sessions are added or removed on other
     * threads.
     */
    private static final Set<Session> sessions = new CopyOnWriteArraySet<>();

    @OnOpen
    public void onOpen(Session session) {
        sessions.add(session);
    }

    @OnClose
    public void onClose(Session session) {
        sessions.remove(session);
    }

    @OnError
    public void onError(Session session, Throwable error) {
        sessions.remove(session);
        logger.error("WebSocket 异常", error);
    }

    /**
     * Sends the text to every open session; a failed send is only logged.
     */
    public static void sendInfo(String message) {
        for (Session session : sessions) {
            try {
                session.getBasicRemote().sendText(message);
            } catch (Exception e) {
                logger.error("WebSocket 发送失败", e);
            }
        }
    }

}
