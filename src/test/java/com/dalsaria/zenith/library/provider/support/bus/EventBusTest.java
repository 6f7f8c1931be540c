package com.dalsaria.zenith.library.provider.support.bus;

import com.dalsaria.zenith.library.provider.bll.event.UserSwitchResult;
import com.dalsaria.zenith.library.provider.bll.event.ZenithRefreshEvent;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class EventBusTest {

    /** What is posted under any of the bus's names reaches the subscribers of its type, until they unregister. */
    @Test
    public void deliversPostedEventsToSubscribersOfTheirType() {
        List<Object> received = new ArrayList<>();
        EventBus2<ZenithRefreshEvent> refresh = EventBus.getInstance().forType(ZenithRefreshEvent.class);
        refresh.subscribe(refresh.new EventSubscriber<ZenithRefreshEvent>() {
            @Override
            public void onEvent(ZenithRefreshEvent event) {
                received.add(event);
            }
        });
        com.dalsaria.zenith.library.provider.support.rxbus.EventBus2<UserSwitchResult> switched =
                com.dalsaria.zenith.library.provider.support.rxbus.EventBus.getInstance().subscribe(UserSwitchResult.class);
        switched.subscribe(switched.new EventSubscriber<UserSwitchResult>() {
            @Override
            public void onNextEvent(UserSwitchResult event) {
                received.add(event);
            }
        });

        ZenithRefreshEvent refreshEvent = new ZenithRefreshEvent();
        UserSwitchResult switchResult = new UserSwitchResult(null, true);
        ZenithEventBus.getInstance().post(refreshEvent);
        EventBus.get().post("another type");
        EventBus.getDefault().post(switchResult);
        assertEquals(2, received.size());
        assertSame(refreshEvent, received.get(0));
        assertSame(switchResult, received.get(1));

        EventBus.getInstance().unregister(ZenithRefreshEvent.class, refresh);
        EventBus.getInstance().post(new ZenithRefreshEvent());
        assertEquals(2, received.size());
    }
}
