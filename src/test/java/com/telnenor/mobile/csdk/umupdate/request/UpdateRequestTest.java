package com.telnenor.mobile.csdk.umupdate.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import server.UpdateServer;

public class UpdateRequestTest {
    private UpdateServer server;
    private final String[] updateUrls = ServerUrls.updateUrls, eventUrls = ServerUrls.eventUrls;

    @Before
    public void startServer() throws Exception {
        server = new UpdateServer(0, 5, "1.5");
        server.start();
        // The first URL answers 404, so the request has to fall back to the second.
        ServerUrls.updateUrls = new String[] {server.baseUrl() + "/missing", server.baseUrl() + "/api/check_app_update"};
        ServerUrls.eventUrls = new String[] {server.baseUrl() + "/api/event"};
    }

    @After
    public void stopServer() {
        server.stop();
        ServerUrls.updateUrls = updateUrls;
        ServerUrls.eventUrls = eventUrls;
    }

    private static Response check(String versionCode) {
        Map params = new HashMap();
        params.put("version_code", versionCode);
        return new FallbackRequester().requestUntilValid(new ParamsRequest(params));
    }

    @Test
    public void triesEachUrlUntilOneAnswersWithData() throws Exception {
        assertEquals(5, check("3").data.getInt("version_code"));
        // Already the latest: every URL is tried and the last answer, without data, comes back.
        assertNull(check("5").data);
    }

    @Test
    public void filteredParamsDropTimeKeys() {
        Map params = new HashMap();
        params.put("package", "com.scr.dating");
        params.put("date", "2024-03-05");
        params.put("action_type", "download");
        params.put("time", "12:00");
        params.put("ts", "1709640000");
        assertEquals(server.baseUrl() + "/api/event?package=com.scr.dating", new EventRequest(params).getFilteredParams());
    }
}
