package com.dalsaria.msg.push.observer;

public interface MessageListener {
    void onMessage(String message);
}
