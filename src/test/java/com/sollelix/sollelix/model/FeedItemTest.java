package com.sollelix.sollelix.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;

/** The parsing rules of FeedItem: missing keys and JSON null keep the defaults, one trailing "$" goes. */
public class FeedItemTest {

    @Test
    public void missingKeysAndJsonNullKeepTheDefaults() throws Exception {
        FeedItem item = new FeedItem(new JSONObject(
                "{\"bodyShowId\": null, \"content\": null, \"giftUrls\": \"not an array\", \"loveCount\": 3}"));
        assertEquals(0, item.getBodyShowId());
        assertNull(item.getContent());
        assertNull(item.getPhotoUrl());
        assertNull(item.getPublishTime());
        assertNull(item.getGiftUrls());
        assertEquals(3, item.getLoveCount());
    }

    @Test
    public void oneTrailingDollarIsStrippedFromPhotoAndRecordingUrls() throws Exception {
        FeedItem item = new FeedItem(new JSONObject(
                "{\"photoUrl\": \"a.jpg$\", \"recordingUrl\": \"b.amr$$\", \"publishTime\": \"/Date(1000)/\"}"));
        assertEquals("a.jpg", item.getPhotoUrl());
        assertEquals("b.amr$", item.getRecordingUrl());
        assertEquals(1000, item.getPublishTime().getTime());
    }
}
